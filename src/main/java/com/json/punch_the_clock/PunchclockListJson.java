/*
 * Holds a fixed JSON sample of one day's punch-clock schedule as a single string constant.
 */
package com.json.punch_the_clock;

/**
 * punchType 0 上班 1 下班
 * punchNodeTime 打卡时间
 * isPunch   0 未打卡
 */
public class PunchclockListJson {

    /**
     * Four entries alternate punchType 0 and 1 at 08:30, 12:00, 13:30 and 18:00, which per the
     * class comment are start and end punches. All have isPunch 0 (not punched) and punchType2 0;
     * only the 18:00 entry has timeType 1.
     */
    public static final String str = "{\n" +
            "    \"data\": [\n" +
            "        {\n" +
            "            \"punchType\": 0,\n" +
            "            \"punchNodeTime\": \"08:30\",\n" +
            "            \"timeType\": 0,\n"+
            "            \"punchType2\": 0,\n" +
            "            \"isPunch\": 0\n" +
            "        },\n" +
            "        {\n" +
            "            \"punchType\": 1,\n" +
            "            \"punchNodeTime\": \"12:00\",\n" +
            "            \"timeType\": 0,\n"+
            "            \"punchType2\": 0,\n" +
            "            \"isPunch\": 0\n" +
            "        },\n" +
            "        {\n" +
            "            \"punchType\": 0,\n" +
            "            \"punchNodeTime\": \"13:30\",\n" +
            "            \"timeType\": 0,\n"+
            "            \"punchType2\": 0,\n" +
            "            \"isPunch\": 0\n" +
            "        },\n" +
            "        {\n" +
            "            \"punchType\": 1,\n" +
            "            \"punchNodeTime\": \"18:00\",\n" +
            "            \"timeType\": 1,\n"+
            "            \"punchType2\": 0,\n" +
            "            \"isPunch\": 0\n" +
            "        }\n" +
            "    ]\n" +
            "}";

}
