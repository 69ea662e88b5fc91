/*
 * Holds host URLs for five services: gateway, study, media, AI and school. Each service has three
 * entries per environment. Getters choose a set by AppConfig.environment, where 2 is beta, 3 is
 * production and any other value is test. The same switch also picks the flavor name, the
 * environment code, an RSA public key string, an encryption prefix and a cert store name. The
 * fields are public, static and not final, so reassigning them changes what later getter calls
 * return.
 */
package app.api;

import core.saas.app.AppConfig;

public class ServerConfig {
	/** 正式环境 */
	public static String gatewayProdUrl1 = "https://learning.client.example";
	public static String gatewayProdUrl2 = "https://learning.client.example";
	public static String gatewayProdUrl3 = "https://learning.client.example";

	public static String studyProdUrl1 = "https://study.vendor.example";// https
	public static String studyProdUrl2 = "https://study.vendor.example";// https
	public static String studyProdUrl3 = "https://study.vendor.example";// https

	public static String mediaProdUrl1 = "https://study.vendor.example";// https
	public static String mediaProdUrl2 = "https://study.vendor.example";// https
	public static String mediaProdUrl3 = "https://study.vendor.example";// https

	public static String aiProdUrl1 = "https://ai.client.example";
	public static String aiProdUrl2 = "https://ai.client.example";
	public static String aiProdUrl3 = "https://ai.client.example";

	public static String schoolProdUrl1 = "https://learning.client.example";// https
	public static String schoolProdUrl2 = "https://learning.client.example";// https
	public static String schoolProdUrl3 = "https://learning.client.example";// https

	/** 测试环境 */
	public static String gatewayDefaultUrl1 = "http://192.168.1.56";
	public static String gatewayDefaultUrl2 = "http://192.168.1.56";
	public static String gatewayDefaultUrl3 = "http://192.168.1.56";

	public static String studyDefaultUrl1 = "http://test.vendor.example";
	public static String studyDefaultUrl2 = "http://test.vendor.example";
	public static String studyDefaultUrl3 = "http://test.vendor.example";

	public static String mediaDefaultUrl1 = "http://192.168.1.11:8380";
	public static String mediaDefaultUrl2 = "http://192.168.1.11:8380";
	public static String mediaDefaultUrl3 = "http://192.168.1.11:8380";

	public static String aiDefaultUrl1 = "http://192.168.1.56";
	public static String aiDefaultUrl2 = "http://192.168.1.56";
	public static String aiDefaultUrl3 = "http://192.168.1.56";

	public static String schoolDefaultUrl1 = "http://test.vendor.example";//http
	public static String schoolDefaultUrl2 = "http://test.vendor.example";//http
	/**
	 * Unlike the first two school test hosts, the third uses https.
	 */
	public static String schoolDefaultUrl3 = "https://test.vendor.example";//https


	/** Beta环境 */
	public static String gatewayBetaUrl1 = "http://beta.client.example";
	public static String gatewayBetaUrl2 = "http://beta.client.example";
	public static String gatewayBetaUrl3 = "http://beta.client.example";

	public static String studyBetaUrl1 = "http://test.vendor.example";
	public static String studyBetaUrl2 = "http://test.vendor.example";
	public static String studyBetaUrl3 = "http://test.vendor.example";

	public static String mediaBetaUrl1 = "http://study.vendor.example";
	public static String mediaBetaUrl2 = "http://study.vendor.example";
	public static String mediaBetaUrl3 = "http://study.vendor.example";

	public static String aiBetaUrl1 = "http://betaai.client.example";
	public static String aiBetaUrl2 = "http://betaai.client.example";
	/**
	 * The third AI beta host is the only https entry in this group.
	 */
	public static String aiBetaUrl3 = "https://betaai.client.example";

	public static String schoolBetaUrl1 = "http://test.vendor.example";
	public static String schoolBetaUrl2 = "http://test.vendor.example";
	public static String schoolBetaUrl3 = "https://test.vendor.example";



	// ------------------公共访问----------------- //
	// 环境：2 为 beta，3 为正式，其余为测试
	public static String[] getStudyHosts() {
		switch (AppConfig.environment) {
			case 2:
				return new String[] {studyBetaUrl1, studyBetaUrl2, studyBetaUrl3};
			case 3:
				return new String[] { studyProdUrl1, studyProdUrl2, studyProdUrl3 };
			default:
				return new String[] {studyDefaultUrl1, studyDefaultUrl2, studyDefaultUrl3 };
		}
	}

	public static String[] getMediaHosts() {
		switch (AppConfig.environment) {
			case 2:
				return new String[]{mediaBetaUrl1, mediaBetaUrl2, mediaBetaUrl3};
			case 3:
				return new String[]{mediaProdUrl1, mediaProdUrl2, mediaProdUrl3};
			default:
				return new String[]{mediaDefaultUrl1, mediaDefaultUrl2, mediaDefaultUrl3};
		}
	}

	/**
	 * Production gives "ynxt-prod", beta gives "ynxt-beta", and any other value gives "ynxt-test".
	 */
	public static String getAppFlavor() {
		switch (AppConfig.environment) {
			case 3:
				return "ynxt-prod";
			case 2:
				return "ynxt-beta";
			default:
				return "ynxt-test";
		}
	}

	/**
	 * Only production returns "00". Beta and test both return "01".
	 */
	public static String getEnvCode() {
		switch (AppConfig.environment) {
			case 3:
				return "00";
			default:
				return "01";
		}
	}

	public static boolean isProduction() {
		// This compares the unboxed value directly, so a null environment also throws here.
		return AppConfig.environment.intValue() == 3;
	}

	public static String[] getAiHosts() {
		switch (AppConfig.environment) {
			case 2:
				return new String[]{aiBetaUrl1, aiBetaUrl2, aiBetaUrl3};
			case 3:
				return new String[]{aiProdUrl1, aiProdUrl2, aiProdUrl3};
			default:
				return new String[]{aiDefaultUrl1, aiDefaultUrl2, aiDefaultUrl3};
		}
	}

	public static String[] getSchoolHosts() {
		switch (AppConfig.environment) {
			case 2:
				return new String[]{schoolBetaUrl1, schoolBetaUrl2, schoolBetaUrl3};
			case 3:
				return new String[]{schoolProdUrl1, schoolProdUrl2, schoolProdUrl3};
			default:
				return new String[]{schoolDefaultUrl1, schoolDefaultUrl2, schoolDefaultUrl3};
		}
	}

	public static String[] getGatewayHosts() {
		switch (AppConfig.environment) {
			case 2:
				return new String[]{gatewayBetaUrl1, gatewayBetaUrl2, gatewayBetaUrl3};
			case 3:
				return new String[]{gatewayProdUrl1, gatewayProdUrl2, gatewayProdUrl3};
			default:
				return new String[]{gatewayDefaultUrl1, gatewayDefaultUrl2, gatewayDefaultUrl3};
		}
	}

	/**
	 * The beta and test branches return the same key string. Only production returns a different
	 * one.
	 */
	public static String getRsaPublicKey() {
		switch (AppConfig.environment) {
			case 2:
				return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA10AjU2HIhIb9hnjsRkHvPUVT91pl9fR9VKn/F/JbwrNlDZQOnd0AXpIM9tiHX2hK2aoV0MS4pTPWpAyC722fdwcupvDquRSlfU7TRI6mRPXo9ALHEUYIA2Bnpt0lU8VcP61EVOdEqAdtA1law/6Z9O4c1nHaDBblx3R9Sr7Lw3KJj6P2pRM/eNCrMDxw2PRf886UWSbJLKlvx0kxoox7LlAInToUqU1ofWNf0FlF+A6kd1wZhil1Iha9NS8z7UfMx92jxh9RtGWFK0gredeKFR1S7lAKjnW1bUzjrWvPmiEl4UJsQoS7krDN6skb8SLwga4QYUU3ua8GCRZBPZJ4QQIDAQAB";
			case 3:
				return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEApQUOaXuFw6ecagtlJQ6a7lnxTSLtTFVQ/Sf0iA/P45zX44AshFFG3iGzcNiTPTepGMGuoLm1LYzdT1s8NrVQ+qgmSAOSN9x//hcJdjSdh2vXVwDDANIryw0fxmsdRbNjPsUvL4j8vulRulPpUhy2v5/LyxyDWOzOjG2IftZxbFXsc2yLohpC1h1vUADAF50D1eUm2ilJXNCNWrofjwFiK2J1Q3h6TUW7ZJhwtFCm3DoUIAK2WU7XOAt/rMJopULbU1ThL+UdUydDEzLBEDIjD8SS3E9NcILatGuc7xr8re+KPLqdiL7Nmmvbb9toJq39fnbYeNrBUlKSJPfRo8HG7QIDAQAB";
			default:
				return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA10AjU2HIhIb9hnjsRkHvPUVT91pl9fR9VKn/F/JbwrNlDZQOnd0AXpIM9tiHX2hK2aoV0MS4pTPWpAyC722fdwcupvDquRSlfU7TRI6mRPXo9ALHEUYIA2Bnpt0lU8VcP61EVOdEqAdtA1law/6Z9O4c1nHaDBblx3R9Sr7Lw3KJj6P2pRM/eNCrMDxw2PRf886UWSbJLKlvx0kxoox7LlAInToUqU1ofWNf0FlF+A6kd1wZhil1Iha9NS8z7UfMx92jxh9RtGWFK0gredeKFR1S7lAKjnW1bUzjrWvPmiEl4UJsQoS7krDN6skb8SLwga4QYUU3ua8GCRZBPZJ4QQIDAQAB";
		}
	}

	/**
	 * As with the key, beta and test share one prefix and only production differs.
	 */
	public static String getEncryptedPrefix() {
		switch (AppConfig.environment) {
			case 2:
				return "_SCHO_ENC_:V1:RSA:ZSXYDEV0001:";
			case 3:
				return "_SCHO_ENC_:V1:RSA:ZSXYPROD0001:";
			default:
				return "_SCHO_ENC_:V1:RSA:ZSXYDEV0001:";
		}
	}

	/**
	 * All three branches return the same store name, so the environment does not change the
	 * result.
	 */
	public static String getCertStoreName() {
		switch (AppConfig.environment) {
			case 2:
				return "cacerts_jre";
			case 3:
				return "cacerts_jre";
			default:
				return "cacerts_jre";
		}
	}

}
