package core.saas.app;

import app.api.ServerConfig;

/**
 * Build settings. environment: 2 beta, 3 production, any other the test hosts. The system property
 * saas.host points every test host at that address (the stub server on this machine).
 */
public class AppConfig {

    public static Integer environment = 1;

    static {
        String host = System.getProperty("saas.host");
        if (host != null) {
            ServerConfig.gatewayDefaultUrl1 = ServerConfig.gatewayDefaultUrl2 = ServerConfig.gatewayDefaultUrl3 = host;
            ServerConfig.studyDefaultUrl1 = ServerConfig.studyDefaultUrl2 = ServerConfig.studyDefaultUrl3 = host;
            ServerConfig.mediaDefaultUrl1 = ServerConfig.mediaDefaultUrl2 = ServerConfig.mediaDefaultUrl3 = host;
            ServerConfig.aiDefaultUrl1 = ServerConfig.aiDefaultUrl2 = ServerConfig.aiDefaultUrl3 = host;
            ServerConfig.schoolDefaultUrl1 = ServerConfig.schoolDefaultUrl2 = ServerConfig.schoolDefaultUrl3 = host;
        }
    }
}
