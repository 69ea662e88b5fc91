/*
 * Stand-in backend (see StubServer): the organisation-code check. ${host} in a config stands for
 * this server's address (its images are served from stubs/server/files/).
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

class OrgRoutes implements StubServer.Routes {

    @Override
    public void register(final StubServer server) {
        server.on("/front/org/checkOrgCode", request -> {
            JsonObject org = server.find("orgs", "code", request.get("orgCode"));
            return org == null
                    ? StubServer.error(1, "The organisation code does not exist")
                    : StubServer.ok(JsonParser.parseString(org.get("loginConfig").toString().replace("${host}", server.url())));
        });
    }
}
