/*
 * Intent extra keys that YSDKWXEntryActivity reads from its launching intent and writes into the
 * intents it passes to DynamicInnerApi.handleIntent.
 */
package com.tencent.ysdk.module.user.impl.wx;

public class WXKey {
	public final static String MEDIA_TAG = "wx_mediaTagName";
	public final static String TRANSACTION_TYPE = "wx_transaction";

	public final static String USER_OPENID = "wx_openId";
	/**
	 * Unlike most keys, this one, USER_LANG and PLATFORM_ID have no wx_ prefix, so renaming any of
	 * them changes the key the receiving side must look up.
	 */
	public final static String USER_COUNTRY = "country";
	public final static String USER_LANG = "lang";
	public final static String USER_CODE = "wx_code";

	public final static String ERROR_DESC = "wx_errStr";
	public final static String ERROR_CODE = "wx_errCode";

	public final static String CALLBACK_FLAG = "wx_callback";

	public final static String PLATFORM_ID = "platformId";// 平台id，
	public final static String PLATFORM_MSG = "_wxobject_message_ext"; // 透传标识

	public final static String SHARE_CODE = "wx_share_err_code";
	
	public final static String MSG_EXT = "messageExt";
	public final static String MISC_CARD_LIST = "_wxapi_add_card_to_wx_card_list";
}
