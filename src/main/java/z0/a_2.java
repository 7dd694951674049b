package z0;

/**
 * 描述 : 生成的绑定类所实现的接口；即 androidx.viewbinding.ViewBinding（getRoot()），另一名称。
 */
public interface a_2 extends androidx.viewbinding.ViewBinding {
}
