/*
 * Wraps one FragmentTransaction begun in the constructor: the add, replace, hide, remove and show
 * methods queue operations and return this for chaining, and h or i commits them all together.
 */
package androidx.fragment.app;

/**
 * 描述 : FragmentTransaction 的短名：包装 manager.beginTransaction()。
 * e/b add, f replace, n hide, o remove, q show, h commit, i commitAllowingStateLoss.
 */
public final class a_2 {

    private final FragmentTransaction transaction;

    public a_2(FragmentManager manager) {
        transaction = manager.beginTransaction();
    }

    /** Adds fragment to the container under tag; op is the add operation, 1. */
    public a_2 e(int containerViewId, Fragment fragment, String tag, int op) {
        // Only the plain add operation is accepted; any other op fails before the transaction is
        // touched.
        if (op != 1) {
            throw new IllegalArgumentException("Unsupported op " + op);
        }
        transaction.add(containerViewId, fragment, tag);
        return this;
    }

    public a_2 b(Fragment fragment, int containerViewId) {
        transaction.add(containerViewId, fragment);
        return this;
    }

    public a_2 f(Fragment fragment, int containerViewId) {
        transaction.replace(containerViewId, fragment);
        return this;
    }

    public a_2 n(Fragment fragment) {
        transaction.hide(fragment);
        return this;
    }

    public a_2 o(Fragment fragment) {
        transaction.remove(fragment);
        return this;
    }

    public a_2 q(Fragment fragment) {
        transaction.show(fragment);
        return this;
    }

    /**
     * A FragmentTransaction allows one commit, so calling h or i again on the same wrapper throws;
     * start a new wrapper for each batch.
     */
    public int h() {
        return transaction.commit();
    }

    /**
     * Unlike h, this does not throw after the activity state is saved, at the cost of the change
     * being lost on restore.
     */
    public int i() {
        return transaction.commitAllowingStateLoss();
    }
}
