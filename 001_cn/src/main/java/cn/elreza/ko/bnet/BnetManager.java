/*
 * Keeps one shared sign-in state for the battle-net client and sends its profile requests to the
 * host given to init. setListener starts the chain: fetchClientSeed asks the server for a seed,
 * ClientSeedCallback stores the seed and calls login, and LoginCallback copies the returned user
 * into the static userInfo through updateUserInfo. The later profile calls read the session id and
 * user id from that userInfo. Every request URL is built from serverHost and serverPath, so init
 * must run before setListener or any other request.
 */
package cn.elreza.ko.bnet;

import android.content.Context;

import cn.elreza.ko.bnet.model.AvatarInfo;
import cn.elreza.ko.bnet.model.FigureInfo;
import cn.elreza.ko.bnet.model.UserBrief;
import cn.elreza.ko.bnet.model.UserInfo;
import cn.elreza.ko.bnet.model.UserList;
import cn.elreza.ko.download.ApiRequest;
import cn.elreza.ko.download.ApiRequest2;
import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.ResponseCallback;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.ChannelUtil;
import cn.elreza.ko.util.CipherUtils;
import cn.elreza.ko.util.DeviceInfo;
import cn.elreza.ko.util.DeviceTypeUtil;
import cn.elreza.ko.util.NetworkUtil;

public class BnetManager {
    static final Logger LOG = Logger.getLogger(BnetManager.class);
    /**
     * Created on the first getInstance call; all the other state lives in static fields, so it is
     * shared no matter which instance is used.
     */
    private static BnetManager instance = null;
    static StatusListener listener;
    /**
     * Filled in place by ClientSeedCallback.onSuccess from the seed response.
     */
    static ClientSeed clientSeed;
    private static UserInfo userInfo;
    private static String serverHost;
    private static String serverPath;
    /**
     * Last nickname seen; onNickNameChanged compares against it to decide whether to notify.
     */
    private static String userAccount;
    /**
     * Last avatar URL seen; onFigureChanged compares against it to decide whether to notify.
     */
    private static String userAvatar;


    /**
     * Each construction replaces the static userInfo and clientSeed with fresh objects, which
     * drops any earlier login data.
     */
    public BnetManager() {
        userInfo = new UserInfo();
        clientSeed = new ClientSeed(this);
    }


    public static BnetManager getInstance() {
        if (instance == null) {
            instance = new BnetManager();
        }
        return instance;
    }


    /**
     * Does nothing when the network is down, and then no callback or status ever fires. On a
     * reply, ClientSeedCallback continues with login.
     */
    private static void fetchClientSeed(Context context) {
        if (NetworkUtil.isNetworkAvailable(context)) {
            StringBuffer urlBuilder = new StringBuffer();
            urlBuilder.append(ApiRequest.buildUrl(serverHost, serverPath, "client_process.php", "client_seed"));
            // Chinese device locales ask for zh_cn text and every other locale asks for en_us.
            urlBuilder.append("&lang_iso=").append(DeviceTypeUtil.isChinese(context) ? "zh_cn" : "en_us");
            ApiRequest request = new ApiRequest(urlBuilder.toString(), false);
            ApiRequest2<ClientSeed> un = new ApiRequest2<ClientSeed>();
            un.doRequest(context, request, ClientSeed.class, 0, new ClientSeedCallback(context));
        }
    }


    /**
     * Only stores the host and clears the path; it sends no request.
     */
    public static void init(String serverHost) {
        LOG.debug("init " + serverHost);
        BnetManager.serverHost = serverHost;
        BnetManager.serverPath = "";
    }


    // Logs in with the device id, signed with the seed fetched before
    static void login(Context context, ClientSeed clientSeed) {
        if (NetworkUtil.isNetworkAvailable(context)) {
            String userName = DeviceInfo.getDeviceId2(context);
            String url = ApiRequest.buildUrl(serverHost, serverPath, "client_process.php", "client_login");
            ApiRequest request = new ApiRequest(url, false);
            request.put("user_name", userName);
            request.put("password", "");
            // The seed key is the device id joined to the server seed, encrypted and
            // Base64-encoded, so a seed from fetchClientSeed is needed first.
            request.put("seed_key", CipherUtils.encryptToBase64(userName + clientSeed.clientSeed));
            request.put("login_type", "220");
            request.put("api_open_id", userName);
            request.put("skey", clientSeed.sessionId);
            request.put("model_name", DeviceInfo.getDeviceModel());
            request.put("channel_id", ChannelUtil.getChannel(context));
            new ApiRequest2<UserInfo>().request(context, request, UserInfo.class, new LoginCallback(context));
        }
    }

    /**
     * Copies field by field into the existing userInfo rather than swapping the object, so
     * references from getUserInfo see the new values. It also primes the nickname and avatar
     * caches.
     */
    static void updateUserInfo(UserInfo userInfo) {
        BnetManager.userInfo.activated = userInfo.activated;
        BnetManager.userInfo.figureUrl = userInfo.figureUrl;
        BnetManager.userInfo.nickName = userInfo.nickName;
        BnetManager.userInfo.userId = userInfo.userId;
        BnetManager.userInfo.userName = userInfo.userName;
        BnetManager.userInfo.sessionId = userInfo.sessionId;
        BnetManager.userAccount = userInfo.nickName;
        BnetManager.userAvatar = userInfo.figureUrl;
    }

    /**
     * Sends the chosen figure's name with the current session id and user id; the caller's
     * callback gets the result and should pass it to onFigureChanged.
     */
    public void changeFigure(Context context, FigureInfo figureInfo,ResponseCallback<ApiResponse<AvatarInfo>> callback){
        if (NetworkUtil.isNetworkAvailable(context)) {
            String url = ApiRequest.buildUrl(serverHost, serverPath, "client_process.php", "client_change_figure_url");
            ApiRequest request = new ApiRequest(url, false);
            request.put("user_image", figureInfo.name);
            request.put("figure_type", "0");
            request.put("skey", getUserInfo().sessionId);
            request.put("user_id", getUserInfo().userId.getValue()+"");
            new ApiRequest2<AvatarInfo>().request(context, request, AvatarInfo.class, callback);
        }
    }

    /**
     * Registering the listener is what starts the seed fetch and login, so status reports go to
     * the listener stored here.
     */
    public void setListener(Context context, StatusListener listener) {
        this.listener = listener;
        BnetManager.fetchClientSeed(context);
    }


    /**
     * Needs a logged-in user, since it sends the stored session id and user id.
     */
    public void getPresetFigures(Context context,ResponseCallback<ApiResponse<UserList>> callback){
        if (NetworkUtil.isNetworkAvailable(context)) {
            StringBuffer urlBuilder = new StringBuffer();
            urlBuilder.append(ApiRequest.buildUrl(serverHost, serverPath, "client_process.php", "client_get_preset_user_figure_list"));
            urlBuilder.append("&lang_id=").append(DeviceTypeUtil.isChinese(context) ? "zh_cn" : "en_us");
            ApiRequest request = new ApiRequest(urlBuilder.toString(), false);
            request.put("cate_id", "0");
            request.put("skey", getUserInfo().sessionId);
            request.put("user_id", getUserInfo().userId.getValue()+"");
            new ApiRequest2<UserList>().request(context, request, UserList.class, callback);
        }
    }


    /**
     * The result goes to the caller's callback, which is expected to pass the UserBrief on to
     * onNickNameChanged.
     */
    public void fixNickName(Context context,String nickName, ResponseCallback<ApiResponse<UserBrief>> callback){
        if(NetworkUtil.isNetworkAvailable(context)) {
            String url = ApiRequest.buildUrl(serverHost, serverPath, "client_process.php", "client_fix_nick_name");
            ApiRequest request = new ApiRequest(url, false);
            request.put("nick_name", nickName.toString());
            request.put("skey", getSessionId());
            request.put("user_id", getUserId() + "");
            new ApiRequest2<UserBrief>().request(context, request, UserBrief.class, callback);
        }
    }

    /**
     * Notifies only on a real change. With "a.png" cached and "b.png" received, the cache is
     * updated and notifyUserInfoChanged runs; receiving "b.png" again notifies nothing.
     * userInfo.figureUrl is set either way.
     */
    public void onFigureChanged(AvatarInfo avatarInfo) {
        if (userAvatar == null || !userAvatar.equals(avatarInfo.avatarUrl)) {
            userAvatar = avatarInfo.avatarUrl;
            notifyUserInfoChanged();
        }
        userInfo.figureUrl = avatarInfo.avatarUrl;
    }

    /**
     * Same change test as onFigureChanged, applied to the nickname.
     */
    public void onNickNameChanged(UserBrief userBrief) {
        if (userAccount == null || !userAccount.equals(userBrief.nickName)) {
            userAccount = userBrief.nickName;
            notifyUserInfoChanged();
        }
        userInfo.nickName = userBrief.nickName;
    }


    public UserInfo getUserInfo(){
        return userInfo;
    }


    /**
     * The request is built first but sent only when the network is available.
     */
    public void getRefreshInfo(Context context,ResponseCallback<ApiResponse<UserBrief>> callback){
        String url = ApiRequest.buildUrl(serverHost, serverPath, "client_process.php", "client_get_refresh_info");
        ApiRequest request = new ApiRequest(url, false);
        request.put("skey", getSkey());
        request.put("user_id", getUserId() + "");
        if(NetworkUtil.isNetworkAvailable(context)){
            new ApiRequest2<UserBrief>().request(context, request, UserBrief.class, callback);
        }

    }
    /**
     * Returns 0 when no user object exists; isLoggedIn treats 0 as logged out.
     */
    public int getUserId() {
        return userInfo != null ? userInfo.userId.getValue() : 0;
    }


    public String getSessionId() {
        return userInfo != null ? userInfo.sessionId : "";
    }


    public String getUserAccount() {
        return userInfo != null ? userInfo.nickName : "";
    }


    public String getUserAvatar() {
        return userInfo != null ? userInfo.figureUrl : "";
    }


    /**
     * Returns the same session id as getSessionId.
     */
    public String getSkey() {
        return userInfo != null ? userInfo.sessionId : "";
    }

    /**
     * A user counts as logged in only once the server has given a positive user id.
     */
    public boolean isLoggedIn() {
        return userInfo != null && userInfo.userId.getValue() > 0;
    }


    /**
     * Only resumes the engine while BattleNetManager reports itself online.
     */
    public void notifyUserInfoChanged() {
        BattleNetManager bm = BattleNetManager.getInstance();
        if (bm.isOnline()) {
            bm.resumeEngine();
        }
    }

}
