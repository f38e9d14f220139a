/* Part of the stand-in of the app's server: records per resource and the generic queries on them. */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Store {
    /** Request keys that are never record filters. */
    static final Set<String> NOT_FILTERS = Set.of("page", "pageSize", "pagesize", "pageNum", "userId", "access_token");

    private final Map<String, List<Map<String, Object>>> data = new HashMap<>();
    private final Map<String, Long> lastId = new HashMap<>();

    synchronized List<Map<String, Object>> list(String resource) {
        return data.computeIfAbsent(resource, k -> new ArrayList<>());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Adds the record, giving it an id (unless it has one), createTime/updateTime and the creator. */
    synchronized Map<String, Object> insert(String resource, Map<String, Object> rec, Map<String, Object> user) {
        List<Map<String, Object>> list = list(resource);
        long max = lastId.getOrDefault(resource, 0L);
        for (Map<String, Object> r : list) max = Math.max(max, num(r.get("id")));
        if (str(rec.get("id")).isEmpty()) rec.put("id", max + 1);
        lastId.put(resource, Math.max(max, num(rec.get("id"))));
        String t = now();
        rec.putIfAbsent("createTime", t);
        rec.putIfAbsent("updateTime", t);
        if (user != null) {
            rec.putIfAbsent("createrId", user.get("id"));
            rec.putIfAbsent("createrName", user.get("realName"));
        }
        list.add(rec);
        return rec;
    }

    synchronized Map<String, Object> find(String resource, Object id) {
        for (Map<String, Object> r : list(resource)) if (str(r.get("id")).equals(str(id))) return r;
        return null;
    }

    /** Keeps the records that match every filter in the request (see BACKEND.md "Requests"). */
    static List<Map<String, Object>> filter(List<Map<String, Object>> recs, Map<String, Object> p) {
        Set<String> fields = new HashSet<>();
        for (Map<String, Object> r : recs) fields.addAll(r.keySet());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : recs) if (accepts(r, p, fields)) out.add(r);
        return out;
    }

    private static boolean accepts(Map<String, Object> r, Map<String, Object> p, Set<String> fields) {
        for (Map.Entry<String, Object> e : p.entrySet()) {
            String k = e.getKey();
            Object v = e.getValue();
            if (NOT_FILTERS.contains(k) || v == null || "".equals(v) || v instanceof Map) continue;
            if (v instanceof Collection) {
                String f = listField(k, fields);
                if (f == null || ((Collection<?>) v).isEmpty()) continue;
                Set<String> in = new HashSet<>();
                for (Object o : (Collection<?>) v) in.add(str(o));
                if (!in.contains(str(r.get(f)))) return false;
            } else if (fields.contains(k)) {
                if (!str(v).equals(str(r.get(k)))) return false;
            } else if (k.contains("Or")) {
                // keyword key "aOrBOrC": substring of any field whose name starts with a, b or c
                boolean hit = false;
                for (String part : k.split("Or")) {
                    for (Map.Entry<String, Object> f : r.entrySet()) {
                        if (!part.isEmpty() && f.getKey().toLowerCase().startsWith(part.toLowerCase())
                                && str(f.getValue()).contains(str(v))) hit = true;
                    }
                }
                if (!hit) return false;
            }
        }
        return true;
    }

    /** The record field a list key such as idList, departmentIds or depIds tests membership in. */
    private static String listField(String k, Set<String> fields) {
        for (String f : new String[]{k, k.replaceAll("List$", ""), k.replaceAll("s$", "")}) {
            if (fields.contains(f)) return f;
        }
        return k.equals("depIds") ? "departmentId" : null;
    }

    /** A page {pageNum,pageSize,size,total,pages,list} when the request pages (or force), else the list. */
    static Object page(List<Map<String, Object>> all, Map<String, Object> p, boolean force) {
        String pg = first(p, "page", "pageNum"), sz = first(p, "pageSize", "pagesize");
        if (pg.isEmpty() && sz.isEmpty() && !force) return all;
        int page = pg.isEmpty() ? 1 : Math.max(1, (int) num(pg));
        int size = sz.isEmpty() ? (pg.isEmpty() ? Math.max(all.size(), 1) : 10) : (int) num(sz);
        if (size < 1) size = 10;
        int total = all.size(), from = (page - 1) * size;
        Map<String, Object> out = new LinkedHashMap<>();
        List<Map<String, Object>> list = from >= total ? new ArrayList<>() : all.subList(from, Math.min(total, from + size));
        out.put("pageNum", page);
        out.put("pageSize", size);
        out.put("size", list.size());
        out.put("total", total);
        out.put("pages", (total + size - 1) / size);
        out.put("list", list);
        return out;
    }

    private static String first(Map<String, Object> p, String a, String b) {
        return !str(p.get(a)).isEmpty() ? str(p.get(a)) : str(p.get(b));
    }

    /** Compares numbers and strings alike: 3, 3.0 and "3" are all "3"; null is "". */
    static String str(Object o) {
        if (o == null) return "";
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return o.toString();
    }

    static long num(Object o) {
        try {
            return (long) Double.parseDouble(str(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
