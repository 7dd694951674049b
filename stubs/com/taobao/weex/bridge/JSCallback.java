// Stand-in for the Weex SDK (not served here): the page's callback passed to a module method; invoke
// answers once, invokeAndKeepAlive answers and keeps it for more answers.
package com.taobao.weex.bridge;

public interface JSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
