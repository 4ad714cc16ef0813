package stubserver;

/** Site-wide answers: the config and the public host. */
class SiteApi {

    SiteApi(StubServer server) {
        server.on("api/site/config", req -> server.seed("site").get("config"));
        server.on("api/site/host", req -> server.seed("site").get("host"));
    }
}
