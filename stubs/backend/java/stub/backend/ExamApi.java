// Stand-in backend endpoints of the exam area: exams, answers and scoring, the schedule (see the class comment).
package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the exam service (examine/*) and the schedule (clean/transaction/*); the clock is the
 * framework's (System time + db clockOffset). State lives in db:
 * <ul>
 * <li>examPapers: paper code → {paperNumber, surfaceScore, showScore, showPaperType, answerWay,
 * types[{logicCode, paperTypeName, sortIndex, questions[{logicCode, questionCode, questionType,
 * questionContent, questionScore, sortIndex, questionAnswer, questionResolve, options[]}]}]}</li>
 * <li>examInstances: one per employee and exam: {logicCode, examCode, examName, employeeCode, paper,
 * examDuration (min), openTime/closeTime (entry window), startedAt, handedInAt (ms), answers
 * {question logicCode → "opt;opt"}, state (marking state once handed in, 5 = graded)}</li>
 * <li>scheduleTransactions: {logicCode, uid, startTime, endTime, transactionType, orderCode,
 * orderNumber, orderType, order{serviceAddress, productName, workState (10 done, 11 ended undone), userTags}}</li>
 * </ul>
 * The seed gives times as minutes (openMin, closeMin, startedMin, handedInMin) or as a day and
 * "HH:mm" (schedule, UTC+8) relative to the moment the backend first serves this part (db key
 * examAnchor); they are turned into epoch ms on first use (an absolute time already set wins).
 */
public final class ExamApi {
    private static final String P = "innerCleanApi/zrs/";
    private static final long MIN = 60_000L, DAY = 86_400_000L, UTC8 = 8 * 3_600_000L;

    private ExamApi() {
    }

    public static void register(final Backend b) {
        // the CMS document's images live in the image store: names in the seed become its addresses
        JSONObject cms = b.db.getJSONObject("cms");
        JSONArray modules = cms == null || cms.getJSONObject("data") == null ? null : cms.getJSONObject("data").getJSONArray("lung");
        for (int i = 0; modules != null && i < modules.size(); i++) {
            JSONObject m = modules.getJSONObject(i);
            String img = m.getString("img");
            if (img != null && !img.startsWith("http")) m.put("img", b.baseUrl() + "img/" + img);
        }
        b.on(P + "examine/summary", r -> summary(b.db, r.params.getString("employeeCode")));
        b.on(P + "examine/recentExamList", r -> recent(b.db, r.params.getString("employeeCode")));
        b.on(P + "examine/carryExamList", r -> page(b.db, r, 5));
        b.on(P + "examine/waitForStartExamList", r -> page(b.db, r, 1));
        b.on(P + "examine/waitForSubmitExamList", r -> page(b.db, r, 10));
        b.on(P + "examine/completedExamList", r -> page(b.db, r, 15));
        b.on(P + "examine/startExam", r -> start(b.db, r.params));
        b.on(P + "examine/gonoExam", r -> resume(b.db, r.params));
        b.on(P + "examine/handInExam", r -> handIn(b.db, r.params));
        b.on(P + "examine/examDetailBaseSummary", r -> info(b.db, own(b.db, r.params, false)));
        b.on(P + "examine/examDetail", r -> detail(b.db, own(b.db, r.params, true)));
        b.on(P + "clean/transaction/list", r -> transactions(b.db, r.params));
        b.on(P + "clean/transaction/info", r -> transactionInfo(b.db, r.params));
    }

    // ---- time anchoring of the seed ----

    private static void prepare(JSONObject db) {
        if (db.containsKey("examAnchor")) return;
        long anchor = Backend.now(db);
        db.put("examAnchor", anchor);
        for (JSONObject e : list(db, "examInstances")) {
            for (String k : new String[]{"open", "close", "started", "handedIn"}) {
                if (e.containsKey(k + "Min")) {
                    String key = k.equals("open") || k.equals("close") ? k + "Time" : k + "At";
                    if (!e.containsKey(key)) e.put(key, anchor + e.getLongValue(k + "Min") * MIN);
                    e.remove(k + "Min");
                }
            }
        }
        long today = anchor - (anchor + UTC8) % DAY;
        for (JSONObject t : list(db, "scheduleTransactions")) {
            if (t.containsKey("day") && !t.containsKey("startTime")) {
                long day = today + t.getLongValue("day") * DAY;
                t.put("startTime", day + hm(t.getString("start")));
                t.put("endTime", day + hm(t.getString("end")));
                t.remove("day");
                t.remove("start");
                t.remove("end");
            }
        }
    }

    private static long hm(String s) {
        String[] p = s.split(":");
        return (Long.parseLong(p[0]) * 60 + Long.parseLong(p[1])) * MIN;
    }

    private static List<JSONObject> list(JSONObject db, String key) {
        JSONArray a = db.getJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            db.put(key, a);
        }
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < a.size(); i++) out.add(a.getJSONObject(i));
        return out;
    }

    private static String fmt(long ms, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(ms));
    }

    // ---- exam rules ----

    private static long deadline(JSONObject e) {
        return e.getLongValue("startedAt") + e.getLongValue("examDuration") * MIN;
    }

    /** When the exam was closed for this employee: handed in, or its deadline passed; 0 if open. */
    private static long closedAt(JSONObject e, long now) {
        if (e.containsKey("handedInAt")) return e.getLongValue("handedInAt");
        if (e.containsKey("startedAt") && now > deadline(e)) return deadline(e);
        return 0;
    }

    /** 1 not open yet, 5 open to start, 10 started and running, 15 finished (or missed). */
    static int mode(JSONObject e, long now) {
        if (closedAt(e, now) > 0) return 15;
        if (e.containsKey("startedAt")) return 10;
        if (now < e.getLongValue("openTime")) return 1;
        return now < e.getLongValue("closeTime") ? 5 : 15;
    }

    /** Marking state of a finished exam: 1 absent, 2..4 awaiting marking/ranking/grade, 5 graded. */
    private static int state(JSONObject e, long now) {
        if (closedAt(e, now) == 0) return 1;
        return e.containsKey("state") ? e.getIntValue("state") : 5;
    }

    private static JSONObject paper(JSONObject db, JSONObject e) {
        return db.getJSONObject("examPapers").getJSONObject(e.getString("paper"));
    }

    private static List<JSONObject> questions(JSONObject paper) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray types = paper.getJSONArray("types");
        for (int i = 0; i < types.size(); i++) {
            JSONArray qs = types.getJSONObject(i).getJSONArray("questions");
            for (int j = 0; j < qs.size(); j++) out.add(qs.getJSONObject(j));
        }
        return out;
    }

    private static Set<String> codes(String joined) {
        Set<String> s = new HashSet<>();
        if (joined != null && !joined.isEmpty()) s.addAll(Arrays.asList(joined.split(";")));
        return s;
    }

    /** 1 right, 0 wrong, 5 not answered; a single-choice answer with several picks is wrong. */
    static int correctness(JSONObject q, String answer) {
        Set<String> picked = codes(answer);
        if (picked.isEmpty()) return 5;
        if (q.getIntValue("questionType") == 1 && picked.size() > 1) return 0;
        return picked.equals(codes(q.getString("questionAnswer"))) ? 1 : 0;
    }

    static int score(JSONObject db, JSONObject e) {
        int sum = 0;
        JSONObject answers = e.getJSONObject("answers");
        for (JSONObject q : questions(paper(db, e))) {
            String a = answers == null ? null : answers.getString(q.getString("logicCode"));
            if (correctness(q, a) == 1) sum += Integer.parseInt(q.getString("questionScore"));
        }
        return sum;
    }

    static int grade(int score, int total) {
        int pct = total == 0 ? 0 : score * 100 / total;
        return pct >= 90 ? 15 : pct >= 75 ? 10 : pct >= 60 ? 5 : 1;
    }

    private static String gradeNote(int grade) {
        switch (grade) {
            case 15:
                return "优秀";
            case 10:
                return "良好";
            case 5:
                return "及格";
            default:
                return "不及格";
        }
    }

    // ---- examine/* ----

    private static List<JSONObject> mine(JSONObject db, String employee) {
        prepare(db);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject e : list(db, "examInstances")) {
            if (e.getString("employeeCode").equals(employee)) out.add(e);
        }
        return out;
    }

    private static JSONObject find(JSONObject db, String logicCode) throws Backend.Fail {
        prepare(db);
        for (JSONObject e : list(db, "examInstances")) {
            if (e.getString("logicCode").equals(logicCode)) return e;
        }
        throw new Backend.Fail("404", "考试不存在");
    }

    private static JSONObject own(JSONObject db, JSONObject params, boolean checkEmployee) throws Backend.Fail {
        JSONObject e = find(db, params.getString("logicCode"));
        if (checkEmployee && !e.getString("employeeCode").equals(params.getString("employeeCode")))
            throw new Backend.Fail("403", "无权查看该考试");
        if (mode(e, Backend.now(db)) != 15) throw new Backend.Fail("500", "考试尚未结束");
        return e;
    }

    /** ExamInfoModel of a finished exam. */
    private static JSONObject info(JSONObject db, JSONObject e) {
        long now = Backend.now(db);
        JSONObject o = new JSONObject();
        JSONObject paper = paper(db, e);
        int state = state(e, now), score = score(db, e), total = paper.getIntValue("surfaceScore");
        o.put("employeeCode", e.getString("employeeCode"));
        o.put("employeeName", e.getString("employeeName"));
        o.put("examCode", e.getString("examCode"));
        o.put("state", state);
        o.put("surfaceScore", total);
        if (state == 1) return o;
        o.put("examScores", score);
        o.put("employeeExamDuration", (closedAt(e, now) - e.getLongValue("startedAt")) / MIN);
        int rank = 1, candidates = 0;
        for (JSONObject other : list(db, "examInstances")) {
            if (!other.getString("examCode").equals(e.getString("examCode"))) continue;
            candidates++;
            if (mode(other, now) == 15 && state(other, now) > 2 && score(db, other) > score) rank++;
        }
        o.put("rank", rank);
        o.put("examNumber", candidates);
        if (state == 5) {
            int grade = grade(score, total);
            o.put("examGrade", grade);
            o.put("gradeNote", gradeNote(grade));
        }
        return o;
    }

    /** The latest graded exam of the employee, or an empty summary (no examCode). */
    private static JSONObject summary(JSONObject db, String employee) {
        long now = Backend.now(db);
        JSONObject latest = null;
        for (JSONObject e : mine(db, employee)) {
            if (mode(e, now) == 15 && state(e, now) == 5
                    && (latest == null || closedAt(e, now) > closedAt(latest, now))) latest = e;
        }
        return latest == null ? new JSONObject() : info(db, latest);
    }

    /** ExamStateModel row. */
    private static JSONObject row(JSONObject db, JSONObject e, long now) {
        int mode = mode(e, now);
        JSONObject o = new JSONObject();
        for (String k : new String[]{"logicCode", "examCode", "examName", "employeeCode", "employeeName", "examDuration"}) {
            o.put(k, e.get(k));
        }
        o.put("examMode", mode);
        o.put("examState", now < e.getLongValue("openTime") ? 1 : now < e.getLongValue("closeTime") ? 5 : 15);
        o.put("employeeExamState", mode == 15 ? 15 : e.containsKey("startedAt") ? 5 : 1);
        String minute = "yyyy-MM-dd HH:mm";
        switch (mode) {
            case 1:
                o.put("examStateName", "待开始");
                o.put("examText", fmt(e.getLongValue("openTime"), minute));
                break;
            case 5:
                o.put("examStateName", "进行中");
                o.put("examText", fmt(e.getLongValue("closeTime"), minute));
                break;
            case 10:
                o.put("examStateName", "待提交");
                o.put("examText", "交卷截止 " + fmt(deadline(e), minute));
                break;
            default:
                o.put("examStateName", "已完成");
                int state = state(e, now);
                o.put("examText", state == 1 ? "缺考" : state == 2 ? "待批卷" : state == 3 ? "待排名"
                        : state == 4 ? "待评级" : "得分 " + score(db, e));
        }
        return o;
    }

    private static final List<Integer> RECENT_ORDER = Arrays.asList(10, 5, 1, 15);

    /** The employee's exams, running ones first, the newest first within a mode; at most five. */
    private static JSONArray recent(JSONObject db, String employee) {
        final long now = Backend.now(db);
        List<JSONObject> all = mine(db, employee);
        Collections.sort(all, (a, c) -> {
            int d = RECENT_ORDER.indexOf(mode(a, now)) - RECENT_ORDER.indexOf(mode(c, now));
            return d != 0 ? d : Long.compare(c.getLongValue("openTime"), a.getLongValue("openTime"));
        });
        JSONArray out = new JSONArray();
        for (int i = 0; i < all.size() && i < 5; i++) out.add(row(db, all.get(i), now));
        return out;
    }

    private static JSONArray page(JSONObject db, Backend.Request r, int mode) {
        long now = Backend.now(db);
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject e : mine(db, r.params.getString("employeeCode"))) {
            if (mode(e, now) == mode) hits.add(e);
        }
        Collections.sort(hits, (a, c) -> Long.compare(c.getLongValue("openTime"), a.getLongValue("openTime")));
        int size = r.params.getIntValue("pageSize"), from = (r.params.getIntValue("page") - 1) * size;
        JSONArray out = new JSONArray();
        for (int i = Math.max(from, 0); i < hits.size() && i < from + size; i++) out.add(row(db, hits.get(i), now));
        return out;
    }

    private static JSONObject checked(JSONObject db, JSONObject params, int mode) throws Backend.Fail {
        JSONObject e = find(db, params.getString("logicCode"));
        if (!e.getString("employeeCode").equals(params.getString("employeeCode")))
            throw new Backend.Fail("403", "无权参加该考试");
        int m = mode(e, Backend.now(db));
        if (m != mode) {
            throw new Backend.Fail("500", m == 1 ? "考试尚未开始" : m == 15 ? "考试已结束"
                    : m == 10 ? "考试已开始，请继续考试" : "考试状态错误");
        }
        return e;
    }

    /** ExamModel: the paper as the candidate sees it (no answer key). */
    private static JSONObject paperFor(JSONObject db, JSONObject e, boolean withResults) {
        JSONObject paper = paper(db, e);
        long now = Backend.now(db);
        String second = "yyyy-MM-dd HH:mm:ss";
        JSONObject o = new JSONObject();
        for (String k : new String[]{"logicCode", "examCode", "examName", "employeeCode", "employeeName", "examDuration"}) {
            o.put(k, e.get(k));
        }
        for (String k : new String[]{"paperNumber", "surfaceScore", "showScore", "showPaperType", "answerWay"}) {
            o.put(k, paper.get(k));
        }
        int mode = mode(e, now);
        o.put("examState", mode == 15 ? 15 : 5);
        o.put("employeeExamState", mode == 15 ? 15 : 5);
        if (e.containsKey("startedAt")) {
            o.put("startTime", fmt(e.getLongValue("startedAt"), second));
            o.put("deadLine", fmt(deadline(e), second));
        }
        o.put("sysTime", fmt(now, second));
        JSONArray types = (JSONArray) paper.getJSONArray("types").clone();
        JSONObject answers = e.getJSONObject("answers");
        for (int i = 0; i < types.size(); i++) {
            JSONObject t = (JSONObject) types.getJSONObject(i).clone();
            JSONArray qs = new JSONArray();
            for (Object qo : t.getJSONArray("questions")) {
                JSONObject q = (JSONObject) ((JSONObject) qo).clone();
                if (withResults) {
                    String a = answers == null ? null : answers.getString(q.getString("logicCode"));
                    int c = state(e, now) <= 2 ? 5 : correctness(q, a);
                    q.put("examAnswer", a);
                    q.put("isCorrect", c);
                    q.put("examScore", c == 1 ? Integer.parseInt(q.getString("questionScore")) : 0);
                } else {
                    q.remove("questionAnswer");
                    q.remove("questionResolve");
                }
                qs.add(q);
            }
            t.put("questions", qs);
            types.set(i, t);
        }
        o.put("types", types);
        return o;
    }

    private static JSONObject start(JSONObject db, JSONObject params) throws Backend.Fail {
        JSONObject e = checked(db, params, 5);
        e.put("startedAt", Backend.now(db));
        if (!e.containsKey("answers")) e.put("answers", new JSONObject());
        return paperFor(db, e, false);
    }

    private static JSONObject resume(JSONObject db, JSONObject params) throws Backend.Fail {
        return paperFor(db, checked(db, params, 10), false);
    }

    /** Saves the answers (state 10) or saves and closes the exam (state 15). */
    private static String handIn(JSONObject db, JSONObject params) throws Backend.Fail {
        JSONObject e = checked(db, params, 10);
        JSONObject answers = e.getJSONObject("answers");
        if (answers == null) {
            answers = new JSONObject();
            e.put("answers", answers);
        }
        Set<String> known = new HashSet<>();
        for (JSONObject q : questions(paper(db, e))) known.add(q.getString("logicCode"));
        JSONArray qs = params.getJSONArray("questions");
        for (int i = 0; qs != null && i < qs.size(); i++) {
            JSONObject q = qs.getJSONObject(i);
            if (!known.contains(q.getString("logicCode"))) throw new Backend.Fail("400", "试题不存在");
            answers.put(q.getString("logicCode"), q.getString("examAnswer"));
        }
        int state = params.getIntValue("employeeExamState");
        if (state == 15) {
            e.put("handedInAt", Backend.now(db));
        } else if (state != 10) {
            throw new Backend.Fail("400", "提交状态错误");
        }
        return e.getString("logicCode");
    }

    private static JSONObject detail(JSONObject db, JSONObject e) {
        return paperFor(db, e, true);
    }

    // ---- schedule ----

    private static JSONArray transactions(JSONObject db, JSONObject params) {
        prepare(db);
        String uid = params.getString("uid");
        long from = params.getLongValue("startTime"), to = params.getLongValue("endTime");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject t : list(db, "scheduleTransactions")) {
            if (t.getString("uid").equals(uid) && t.getLongValue("startTime") <= to && t.getLongValue("endTime") > from)
                hits.add(t);
        }
        Collections.sort(hits, (a, c) -> Long.compare(a.getLongValue("startTime"), c.getLongValue("startTime")));
        JSONArray out = new JSONArray();
        for (JSONObject t : hits) {
            JSONObject o = (JSONObject) t.clone();
            o.remove("order");
            out.add(o);
        }
        return out;
    }

    private static JSONArray transactionInfo(JSONObject db, JSONObject params) {
        prepare(db);
        JSONArray asked = params.getJSONArray("transactionInfos");
        JSONArray out = new JSONArray();
        for (int i = 0; asked != null && i < asked.size(); i++) {
            String code = asked.getJSONObject(i).getString("orderCode");
            for (JSONObject t : list(db, "scheduleTransactions")) {
                JSONObject order = t.getJSONObject("order");
                if (order == null || !code.equals(t.getString("orderCode"))) continue;
                JSONObject o = new JSONObject();
                o.put("index", String.valueOf(i));
                o.put("orderCode", code);
                JSONObject vo = new JSONObject();
                vo.put("serviceAddress", order.get("serviceAddress"));
                vo.put("productName", order.get("productName"));
                vo.put("workState", order.get("workState"));
                o.put("orderVo", vo);
                JSONObject tags = new JSONObject();
                tags.put("userTags", order.get("userTags"));
                o.put("tagVo", tags);
                out.add(o);
                break;
            }
        }
        return out;
    }
}
