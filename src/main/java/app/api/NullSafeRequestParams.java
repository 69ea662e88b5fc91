/*
 * Overrides put(String, String) so that a null value reaches the base parameters as an empty
 * string.
 */
package app.api;

import core.saas.app.modules.base.network.RequestParams;

/** 请求参数值为 null 时以空字符串代替 */
public class NullSafeRequestParams extends RequestParams {

	@Override public void put(String key, String value) {
		super.put(key, value == null ? "" : value);
	}

}
