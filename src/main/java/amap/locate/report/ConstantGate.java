package amap.locate.report;

/**
 * Gate that always answers with a fixed boolean.
 */
public final class ConstantGate extends Gate {
    public final boolean enabled;

    public ConstantGate(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean check() {
        // Ignores any next gate, so the result never depends on a chain.
        return this.enabled;
    }
}
