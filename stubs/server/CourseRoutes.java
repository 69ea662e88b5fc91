/*
 * Stand-in backend (see StubServer): courses and study. Reading heartbeats and uploaded read time
 * add to a user's counted time per course ("courseProgress"); a course whose counted time reaches
 * its requireDuration joins the user's finished ids. Also the course check-in, third-party course
 * addresses, HTML course bodies, section items in pages, comments, evaluations and class items.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

class CourseRoutes implements StubServer.Routes {

    private static final String STAT = "/bs-sat/studyProcess/ynxt-test";

    @Override
    public void register(final StubServer server) {
        server.on(STAT + "/reportReadingCourseHBEvent", request -> {
            JsonObject event = new JsonObject();
            for (String name : request.params.keySet()) {
                event.addProperty(name, request.get(name));
            }
            return StubServer.ok(read(server, event));
        });
        server.on(STAT + "/reportReadingCourseHBEventBatch", request -> {
            for (JsonElement event : JsonParser.parseString(request.get("events")).getAsJsonArray()) {
                read(server, event.getAsJsonObject());
            }
            return StubServer.ok("");
        });
        server.on("/front/basicCourse/markOffLineCourseReadTime", request -> {
            for (JsonElement item : JsonParser.parseString(request.get("readTimes")).getAsJsonArray()) {
                JsonObject readTime = item.getAsJsonObject();
                server.list("offlineReadTimes").add(readTime);
                JsonObject progress = progress(server, request.get("userId"), readTime.get("courseId").getAsString());
                add(server, progress, readTime.get("duration").getAsLong());
            }
            return StubServer.ok("");
        });
        server.on("/front/personalCenter/myStudyIdsHistory", request -> {
            JsonArray ids = new JsonArray();
            for (JsonElement item : server.list("courseProgress")) {
                JsonObject progress = item.getAsJsonObject();
                if (progress.get("userId").getAsString().equals(request.get("userId")) && progress.get("done").getAsBoolean()) {
                    ids.add(progress.get("courseId").getAsString());
                }
            }
            return StubServer.ok(ids);
        });
        server.on("/front/heartBeat/readCourseCheckIn", request -> {
            JsonObject checkIn = new JsonObject();
            checkIn.addProperty("userId", request.get("userId"));
            checkIn.addProperty("courseId", request.get("courseId"));
            server.list("courseCheckIns").add(checkIn);
            return StubServer.ok("");
        });
        server.on("/front/supplier/getRedirectUrl", request -> {
            if ("4".equals(request.get("type"))) {
                return LiveRoutes.accessUrl(server, request);
            }
            JsonObject course = server.find("courses", "courseId", request.get("objId"));
            return course == null || course.get("redirectUrl") == null
                    ? StubServer.error(1, "No such course")
                    : StubServer.ok(course.get("redirectUrl").getAsString());
        });
        server.on("/front/basicCourse/htmlCourseShow", request -> {
            JsonObject course = server.find("courses", "courseId", request.get("courseId"));
            String html = course == null || course.get("html") == null ? "" : course.get("html").getAsString();
            return new StubServer.Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
        server.on("/front/basicCourse/getSectionCourses", request -> {
            JsonArray items = new JsonArray();
            for (JsonElement item : server.list("sectionItems")) {
                if (item.getAsJsonObject().get("sectionId").getAsString().equals(request.get("sectionId"))) {
                    items.add(item);
                }
            }
            int page = Integer.parseInt(request.get("pageNum"));
            int size = Integer.parseInt(request.get("pageSize"));
            JsonArray result = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
                result.add(items.get(i));
            }
            return StubServer.ok(result, items.size());
        });
        server.on("/front/basicCourse/publishComment", request -> {
            JsonObject comment = new JsonObject();
            for (String name : request.params.keySet()) {
                comment.addProperty(name, request.get(name));
            }
            server.list("comments").add(comment);
            return StubServer.ok("");
        });
        server.on("/front/cpCpq/queryCpCpqComResult", request -> {
            JsonObject evaluation = server.find("evaluations", "packageId", request.get("packageId"));
            return StubServer.ok(evaluation == null ? new JsonObject() : evaluation);
        });
        server.on("/front/task/finishTaskItem", request -> {
            JsonObject item = new JsonObject();
            item.addProperty("classId", request.get("classId"));
            item.addProperty("eventResId", request.get("eventResId"));
            server.list("finishedItems").add(item);
            return StubServer.ok("");
        });
    }

    /** Counts a heartbeat's read time (the session's total so far) and answers the progress. */
    private static JsonObject read(StubServer server, JsonObject event) {
        server.list("readEvents").add(event);
        JsonObject progress = progress(server, event.get("userId").getAsString(), event.get("courseId").getAsString());
        String session = event.get("trackingUuid") == null ? "" : event.get("trackingUuid").getAsString();
        JsonObject sessions = progress.getAsJsonObject("sessions");
        long before = sessions.has(session) ? sessions.get(session).getAsLong() : 0;
        long now = event.get("vsCumulativeDuration").getAsLong();
        if (now > before) {
            sessions.addProperty(session, now);
            add(server, progress, now - before);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("done", progress.get("done").getAsBoolean());
        answer.addProperty("requireDuration", progress.get("requireDuration").getAsLong());
        answer.addProperty("vsCumulativeDuration", progress.get("vsCumulativeDuration").getAsLong());
        return answer;
    }

    private static void add(StubServer server, JsonObject progress, long millis) {
        long total = progress.get("vsCumulativeDuration").getAsLong() + millis;
        progress.addProperty("vsCumulativeDuration", total);
        progress.addProperty("done", total >= progress.get("requireDuration").getAsLong());
    }

    /** The user's progress in the course, made on first use. */
    private static JsonObject progress(StubServer server, String userId, String courseId) {
        for (JsonElement item : server.list("courseProgress")) {
            JsonObject progress = item.getAsJsonObject();
            if (progress.get("userId").getAsString().equals(userId) && progress.get("courseId").getAsString().equals(courseId)) {
                return progress;
            }
        }
        JsonObject course = server.find("courses", "courseId", courseId);
        JsonObject progress = new JsonObject();
        progress.addProperty("userId", userId);
        progress.addProperty("courseId", courseId);
        progress.addProperty("requireDuration", course == null || course.get("requireDuration") == null ? 60000 : course.get("requireDuration").getAsLong());
        progress.addProperty("vsCumulativeDuration", 0);
        progress.addProperty("done", false);
        progress.add("sessions", new JsonObject());
        server.list("courseProgress").add(progress);
        return progress;
    }
}
