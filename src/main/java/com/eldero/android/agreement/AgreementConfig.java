/*
 * Holds the API identifier passed as the second argument when the agreement query is posted.
 */
package com.eldero.android.agreement;

public class AgreementConfig {
    //查询协议接口
    public static final String FINDSECRETPARAMETER_ID = "findSecretParameter";
}
