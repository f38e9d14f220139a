/*
 * Part of the stand-in of the app's server: internal mail. A mail (internalMail) gets one row per
 * mailbox that holds it (internalMailUser: the sender's draft or sent copy, one inbox row per
 * receiver and cc); emailType 0 draft, 1 sent, 2 inbox, 3 deleted. Rows carry read and star flags.
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Mail {
    private static final String MAIL = "internalMail", ROW = "internalMailUser";
    private static final List<String> FIELDS = Arrays.asList("theme", "content", "receiverIds", "receiverNames",
            "ccPeopleIds", "ccPeopleNames", "attachment", "picUrls", "videoUrls");
    /** timeRange 1..8 of the search screen: within 1, 3, 7, 14, 30, 90, 182, 365 days. */
    private static final int[] DAYS = {0, 1, 3, 7, 14, 30, 90, 182, 365};
    private final Store store;

    Mail(Store store) {
        this.store = store;
    }

    /** The answer ({ret, msg, data}) to one mail endpoint, key = resource/verb. */
    Map<String, Object> handle(String key, Map<String, Object> p, Map<String, Object> user) {
        switch (key) {
            case "internalMail/saveDraft": {
                Map<String, Object> mail = Store.str(p.get("mailId")).isEmpty() ? null : store.find(MAIL, p.get("mailId"));
                if (mail != null) {
                    copy(p, mail);
                    mail.put("updateTime", Store.now());
                } else {
                    mail = newMail(p, user);
                    row(mail, user.get("id"), user.get("realName"), 0, false);
                }
                return ok(null);
            }
            case "internalMail/saveSend": {
                if (Store.str(p.get("receiverIds")).isEmpty()) return err("接收人不能为空");
                Map<String, Object> mail = Store.str(p.get("mailId")).isEmpty() ? null : store.find(MAIL, p.get("mailId"));
                if (mail != null) {
                    copy(p, mail);
                    Object id = mail.get("id");
                    store.list(ROW).removeIf(r -> same(r.get("mailId"), id) && same(r.get("emailType"), 0));
                } else {
                    mail = newMail(p, user);
                }
                send(mail, user);
                return ok(null);
            }
            case "internalMail/forwardMail":
            case "internalReplyMail/replyMail": {
                boolean reply = key.endsWith("replyMail");
                Map<String, Object> row = store.find(ROW, p.get(reply ? "replyMailId" : "id"));
                Map<String, Object> orig = row == null ? null : store.find(MAIL, row.get("mailId"));
                if (orig == null) return err("邮件不存在");
                if (Store.str(p.get("receiverIds")).isEmpty()) return err("接收人不能为空");
                Map<String, Object> fields = new LinkedHashMap<>();
                if (!reply) for (String f : FIELDS) fields.put(f, orig.get(f));
                copy(p, fields);
                Map<String, Object> mail = newMail(fields, user);
                if (reply) {
                    mail.put("replyMailId", orig.get("replyMailId") != null ? orig.get("replyMailId") : orig.get("id"));
                    row.put("replyMailState", 1);
                }
                send(mail, user);
                return ok(null);
            }
            case "internalMailUser/selectAllMail": {
                List<Map<String, Object>> out = new ArrayList<>();
                long since = since(p.get("timeRange"));
                String start = Store.str(p.get("startDate")), end = Store.str(p.get("endDate"));
                for (Map<String, Object> r : rowsOf(user)) {
                    Map<String, Object> v = view(r);
                    if (has(p, "emailType") && !same(r.get("emailType"), p.get("emailType"))) continue;
                    if (has(p, "isRead") && !same(r.get("isRead"), p.get("isRead"))) continue;
                    if (has(p, "senderName") && !Store.str(v.get("senderName")).contains(Store.str(p.get("senderName")))) continue;
                    if (has(p, "receiverNames") && !Store.str(v.get("receiverNames")).contains(Store.str(p.get("receiverNames")))) continue;
                    String t = Store.str(v.get("sendTime")).isEmpty() ? Store.str(v.get("createTime")) : Store.str(v.get("sendTime"));
                    if (since > 0 && time(t) < since) continue;
                    if (!start.isEmpty() && (t.compareTo(start) < 0 || t.compareTo(end) > 0)) continue;
                    out.add(v);
                }
                return ok(Store.page(out, p, true));
            }
            case "internalMailUser/getStarTarget": {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> r : rowsOf(user)) {
                    if (same(r.get("starTarget"), 1) && !same(r.get("emailType"), 3)) out.add(view(r));
                }
                return ok(of("data", Store.page(out, p, true)));
            }
            case "internalMailUser/selectOne": {
                Map<String, Object> r = store.find(ROW, p.get("id"));
                return r == null ? err("邮件不存在") : ok(view(r));
            }
            case "internalMailUser/deleteByIds": {
                for (Object id : list(p.get("idList"))) {
                    Map<String, Object> r = store.find(ROW, id);
                    if (r == null) continue;
                    if (same(r.get("emailType"), 3)) store.list(ROW).remove(r);
                    else r.put("emailType", 3);
                }
                return ok(null);
            }
            case "internalMailUser/updateIsRead": {
                for (Object id : list(p.get("idList"))) {
                    Map<String, Object> r = store.find(ROW, id);
                    if (r != null) r.put("isRead", Store.num(p.get("isRead")));
                }
                return ok(null);
            }
            case "internalMailUser/getUnreadList": {
                Map<String, Object> r = store.find(ROW, p.get("id"));
                if (r == null) return err("邮件不存在");
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> x : store.list(ROW)) {
                    if (same(x.get("mailId"), r.get("mailId")) && Boolean.TRUE.equals(x.get("receiver"))) {
                        out.add(of("userId", x.get("userId"), "userName", x.get("userName"), "isRead", x.get("isRead")));
                    }
                }
                return ok(out);
            }
            case "internalMailUser/sendJpush":
                return store.find(ROW, p.get("id")) == null ? err("邮件不存在") : ok(null);
            case "internalReplyMail/getContactsMails": {
                Map<String, Object> r = store.find(ROW, p.get("id"));
                Map<String, Object> mail = r == null ? null : store.find(MAIL, r.get("mailId"));
                if (mail == null) return err("邮件不存在");
                Object root = mail.get("replyMailId") != null ? mail.get("replyMailId") : mail.get("id");
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> m : store.list(MAIL)) {
                    if (m.get("sendTime") != null && (same(m.get("id"), root) || same(m.get("replyMailId"), root))) out.add(m);
                }
                return ok(Store.page(out, p, true));
            }
            case "internalReplyMail/selectContactsMails": {
                String me = Store.str(user.get("id")), other = Store.str(p.get("senderId"));
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> m : store.list(MAIL)) {
                    List<String> to = ids(m);
                    String from = Store.str(m.get("senderId"));
                    if (m.get("sendTime") != null && (from.equals(me) && to.contains(other) || from.equals(other) && to.contains(me))) out.add(m);
                }
                return ok(Store.page(out, p, true));
            }
            default:
                return err("不支持的接口: " + key);
        }
    }

    private Map<String, Object> newMail(Map<String, Object> p, Map<String, Object> user) {
        Map<String, Object> mail = new LinkedHashMap<>();
        copy(p, mail);
        mail.put("senderId", user.get("id"));
        mail.put("senderName", user.get("realName"));
        return store.insert(MAIL, mail, user);
    }

    private static void copy(Map<String, Object> from, Map<String, Object> to) {
        for (String f : FIELDS) if (from.containsKey(f)) to.put(f, from.get(f));
    }

    /** Sends the mail: the sender's copy in 已发送, one unread inbox row per receiver and cc. */
    private void send(Map<String, Object> mail, Map<String, Object> user) {
        mail.put("sendTime", Store.now());
        row(mail, user.get("id"), user.get("realName"), 1, false);
        List<String> all = new ArrayList<>(Arrays.asList((Store.str(mail.get("receiverIds")) + ",").split(",", -1)));
        int receivers = all.size();
        all.addAll(Arrays.asList((Store.str(mail.get("ccPeopleIds")) + ",").split(",", -1)));
        List<String> nameList = new ArrayList<>(Arrays.asList((Store.str(mail.get("receiverNames")) + ",").split(",", -1)));
        while (nameList.size() < receivers) nameList.add("");
        nameList.addAll(Arrays.asList((Store.str(mail.get("ccPeopleNames")) + ",").split(",", -1)));
        Set<String> done = new LinkedHashSet<>();
        for (int i = 0; i < all.size(); i++) {
            String id = all.get(i).trim();
            if (id.isEmpty() || !done.add(id)) continue;
            Map<String, Object> u = store.find("users", id);
            String name = i < nameList.size() && !nameList.get(i).isEmpty() ? nameList.get(i) : u != null ? Store.str(u.get("realName")) : "";
            row(mail, Store.num(id), name, 2, true);
        }
    }

    private void row(Map<String, Object> mail, Object userId, Object userName, int emailType, boolean receiver) {
        store.insert(ROW, of("mailId", mail.get("id"), "userId", userId, "userName", userName, "emailType", emailType,
                "isRead", receiver ? 0 : 1, "starTarget", 0, "replyMailState", 0, "receiver", receiver), null);
    }

    /** The user's rows, newest first. */
    private List<Map<String, Object>> rowsOf(Map<String, Object> user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : store.list(ROW)) if (same(r.get("userId"), user.get("id"))) out.add(0, r);
        return out;
    }

    /** A row as the app reads it: its mail's fields, then the row's own (id = the row's id). */
    private Map<String, Object> view(Map<String, Object> r) {
        Map<String, Object> v = new LinkedHashMap<>();
        Map<String, Object> mail = store.find(MAIL, r.get("mailId"));
        if (mail != null) v.putAll(mail);
        v.putAll(r);
        return v;
    }

    private static List<String> ids(Map<String, Object> m) {
        List<String> out = new ArrayList<>();
        for (String s : (Store.str(m.get("receiverIds")) + "," + Store.str(m.get("ccPeopleIds"))).split(",")) out.add(s.trim());
        return out;
    }

    private static long since(Object timeRange) {
        int i = (int) Store.num(timeRange);
        return i < 1 || i >= DAYS.length ? 0 : System.currentTimeMillis() - DAYS[i] * 86400000L;
    }

    private static long time(String t) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(t).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    private static boolean has(Map<String, Object> p, String k) {
        return p.get(k) != null && !Store.str(p.get(k)).isEmpty();
    }

    private static boolean same(Object a, Object b) {
        return Store.str(a).equals(Store.str(b));
    }

    private static List<?> list(Object o) {
        return o instanceof List ? (List<?>) o : o == null ? new ArrayList<>() : Arrays.asList(Store.str(o).split(","));
    }

    private static Map<String, Object> of(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> ok(Object data) {
        return of("ret", 200, "msg", "success", "data", data);
    }

    private static Map<String, Object> err(String msg) {
        return of("ret", 500, "msg", msg);
    }
}
