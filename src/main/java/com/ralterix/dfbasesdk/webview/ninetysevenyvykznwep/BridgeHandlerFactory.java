package com.ralterix.dfbasesdk.webview.ninetysevenyvykznwep;

/**
 * web回调事件处理侦听器的工厂类.
 */
public class BridgeHandlerFactory {
    /**
     * 工厂类创建方法.
     * @param type  scene
     * @param param 参数
     * @param modal 模式
     * @param query url参数
     * @return 处理侦听器
     */
    public static BridgeHandler create(String type, String param, int modal, String query) {
        BridgeHandler bridgeHandler;
        if ("scene_appeal".equals(type)) {
            bridgeHandler = new AppealBridgeHandler(param, modal);
        } else if ("scene_sign_face_agreement".equals(type)) {
            // A null query throws here, since contains() is called on it. It is a plain substring
            // test on the raw query.
            boolean va = query.contains("va=1");
            bridgeHandler = new SignFaceAgreementHandler(va);
        } else {
            // Unknown or null types fall back to a handler that handles nothing, so the result is
            // never null.
            bridgeHandler = new NoOpBridgeHandler();
        }
        return bridgeHandler;
    }
}
