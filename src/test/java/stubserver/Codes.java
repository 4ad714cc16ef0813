/*
 * Reads codes and accounts from the test server's state and changes its routes, so tests can log
 * in with a picture or SMS code and make one call fail; failOnce swaps the path's handler for one
 * that first puts the old handler back and then throws, so only the next request fails.
 */
package stubserver;

/** What a user reads off a picture code or an SMS, taken from the stand-in server's state. */
public class Codes {

    public static String picture(StubServer server, String key) {
        return server.accounts.pictures.get(key);
    }

    public static String sms(StubServer server, String phone) {
        String[] sent = server.accounts.smsCodes.get(phone);
        return sent == null ? null : sent[0];
    }

    /** An account that has no phone (as one made through WeChat alone). */
    public static void forgetPhone(StubServer server, int id) {
        server.accounts.userById(id).addProperty("mobile", "");
    }

    /** The next request to this path fails, as a lost connection would; later ones are answered. */
    public static void failOnce(StubServer server, String path) {
        StubServer.Handler answer = server.routes.get("/" + path);
        server.on(path, req -> {
            server.on(path, answer);
            throw new StubServer.ApiException(500, "网络错误");
        });
    }
}
