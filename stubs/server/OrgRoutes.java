/*
 * Stand-in backend (see StubServer): the organisation-code check.
 */
package server;

import com.google.gson.JsonObject;

class OrgRoutes implements StubServer.Routes {

    @Override
    public void register(final StubServer server) {
        server.on("/front/org/checkOrgCode", request -> {
            JsonObject org = server.find("orgs", "code", request.get("orgCode"));
            return org == null
                    ? StubServer.error(1, "The organisation code does not exist")
                    : StubServer.ok(org.get("loginConfig"));
        });
    }
}
