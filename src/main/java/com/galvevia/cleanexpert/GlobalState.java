package com.galvevia.cleanexpert;

public class GlobalState {
    
    public static int launchCount;
    
    // 用户 token
    public static String userToken;
    
    // 会话Id
    public static String sessionId;
    
    // 应用包名
    public static String packageName;
}
