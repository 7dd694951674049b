package viewbinding;

/**
 * 描述 : 生成的绑定类所实现的接口；即 androidx.viewbinding.ViewBinding（getRoot()），另一名称。
 */
public interface ViewBinding extends androidx.viewbinding.ViewBinding {
}
