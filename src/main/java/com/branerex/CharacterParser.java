/*
 * Maps each Chinese character to its toneless pinyin by its GB2312 code. The constructor splits
 * the syllable table into parallel arrays of spellings and starting codes, and getSelling looks up
 * every character against them. The lookup relies on GB2312 level-1 characters being ordered by
 * pinyin, so a character's syllable is the last one whose start code is not above its own. The
 * single instance is built eagerly when the class loads, so the table is parsed once.
 */
package com.branerex;

import java.nio.charset.Charset;

/**
 * Turns Chinese text into its pinyin (lower case, no tones, syllables run together), for sorting
 * and searching names by their spelling.
 */
public class CharacterParser {
    private static final Charset GB2312 = Charset.forName("GB2312");
    /** Each syllable with the first GB2312 level-1 character read that way (they are ordered by pinyin). */
    private static final String SYLLABLES = ""
            + "a啊 ai埃 an鞍 ang肮 ao凹 ba芭 bai白 ban斑 bang邦 bao苞 bei杯 ben奔 beng崩 bi逼 bian鞭 biao标 bie鳖 bin彬 "
            + "bing兵 bo玻 bu哺 ca擦 cai猜 can餐 cang苍 cao操 ce厕 ceng层 cha插 chai拆 chan搀 chang昌 chao超 che车 chen郴 "
            + "cheng撑 chi吃 chong充 chou抽 chu初 chuai揣 chuan川 chuang疮 chui吹 chun春 chuo戳 ci疵 cong聪 cou凑 cu粗 "
            + "cuan蹿 cui摧 cun村 cuo磋 da搭 dai呆 dan耽 dang当 dao刀 de德 deng蹬 di堤 dian颠 diao碉 die跌 ding丁 diu丢 "
            + "dong东 dou兜 du督 duan端 dui堆 dun墩 duo掇 e蛾 en恩 er而 fa发 fan藩 fang坊 fei菲 fen芬 feng丰 fou否 fu夫 "
            + "ga噶 gai该 gan干 gang冈 gao篙 ge哥 gei给 gen根 geng耕 gong工 gou钩 gu辜 gua刮 guai乖 guan棺 guang光 gui瑰 "
            + "gun辊 guo锅 ha哈 hai骸 han酣 hang夯 hao壕 he呵 hei嘿 hen痕 heng哼 hong轰 hou喉 hu呼 hua花 huai槐 huan欢 "
            + "huang荒 hui灰 hun荤 huo豁 ji击 jia嘉 jian歼 jiang僵 jiao蕉 jie揭 jin巾 jing荆 jiong炯 jiu揪 ju鞠 juan捐 "
            + "jue撅 jun均 ka喀 kai开 kan刊 kang康 kao考 ke坷 ken肯 keng坑 kong空 kou抠 ku枯 kua夸 kuai块 kuan宽 kuang匡 "
            + "kui亏 kun坤 kuo括 la垃 lai莱 lan蓝 lang琅 lao捞 le乐 lei雷 leng棱 li厘 lia俩 lian联 liang粮 liao撩 lie列 "
            + "lin琳 ling玲 liu溜 long龙 lou楼 lu芦 luan峦 lue掠 lun抡 luo萝 ma妈 mai埋 man瞒 mang芒 mao猫 me么 mei玫 "
            + "men门 meng萌 mi眯 mian棉 miao苗 mie蔑 min民 ming明 miu谬 mo摸 mou谋 mu拇 na拿 nai氖 nan南 nang囊 nao挠 ne呢 "
            + "nei馁 nen嫩 neng能 ni妮 nian蔫 niang娘 niao鸟 nie捏 nin您 ning柠 niu牛 nong脓 nu奴 nuan暖 nue虐 nuo挪 o哦 "
            + "ou欧 pa啪 pai拍 pan攀 pang乓 pao抛 pei呸 pen喷 peng砰 pi坯 pian篇 piao飘 pie撇 pin拼 ping乒 po坡 pou剖 pu扑 "
            + "qi期 qia掐 qian牵 qiang枪 qiao橇 qie切 qin钦 qing青 qiong琼 qiu秋 qu趋 quan圈 que缺 qun裙 ran然 rang瓤 "
            + "rao饶 re惹 ren壬 reng扔 ri日 rong戎 rou揉 ru茹 ruan软 rui蕊 run闰 ruo若 sa撒 sai腮 san三 sang桑 sao搔 se瑟 "
            + "sen森 seng僧 sha莎 shai筛 shan珊 shang墒 shao梢 she奢 shen砷 sheng声 shi师 shou收 shu蔬 shua刷 shuai摔 "
            + "shuan栓 shuang霜 shui水 shun吮 shuo说 si斯 song松 sou搜 su苏 suan酸 sui虽 sun孙 suo蓑 ta塌 tai胎 tan坍 "
            + "tang汤 tao掏 te特 teng藤 ti梯 tian天 tiao挑 tie贴 ting厅 tong通 tou偷 tu凸 tuan湍 tui推 tun吞 tuo拖 wa挖 "
            + "wai歪 wan豌 wang汪 wei威 wen瘟 weng嗡 wo挝 wu巫 xi昔 xia瞎 xian掀 xiang相 xiao萧 xie楔 xin薪 xing星 "
            + "xiong兄 xiu休 xu墟 xuan轩 xue靴 xun勋 ya压 yan焉 yang殃 yao邀 ye椰 yi一 yin茵 ying英 yo哟 yong拥 you幽 yu迂 "
            + "yuan鸳 yue曰 yun耘 za匝 zai栽 zan咱 zang赃 zao遭 ze责 zei贼 zen怎 zeng增 zha扎 zhai摘 zhan瞻 zhang樟 "
            + "zhao招 zhe遮 zhen珍 zheng蒸 zhi芝 zhong中 zhou舟 zhu珠 zhua抓 zhuai拽 zhuan专 zhuang桩 zhui锥 zhun谆 "
            + "zhuo捉 zi兹 zong鬃 zou邹 zu租 zuan钻 zui嘴 zun尊 zuo昨 ";
    /**
     * getSelling copies any code above this bound through unchanged, the same as codes below the
     * first syllable's start.
     */
    private static final int LAST_LEVEL1 = 0xD7F9;
    private static final CharacterParser instance = new CharacterParser();

    private final String[] spells;
    private final int[] starts;

    private CharacterParser() {
        // Each item is a spelling followed by exactly one character, and that last character is
        // split off as the group's start.
        String[] items = SYLLABLES.trim().split(" ");
        spells = new String[items.length];
        starts = new int[items.length];
        for (int i = 0; i < items.length; i++) {
            int last = items[i].length() - 1;
            spells[i] = items[i].substring(0, last);
            // The starts must stay ascending in the table's order, because the backward scan in
            // getSelling takes the first start it meets that is not above the code.
            starts[i] = code(items[i].charAt(last));
        }
    }

    public static CharacterParser getInstance() {
        return instance;
    }

    /** The pinyin of each Chinese character of chs; other characters (and rare ones) stay as they are. */
    public String getSelling(String chs) {
        StringBuilder out = new StringBuilder();
        // chs must not be null, since toCharArray is called on it directly.
        for (char c : chs.toCharArray()) {
            // ASCII goes straight to -1 without encoding, so letters, digits and spaces fall below
            // starts[0] and are copied as they are. Characters GB2312 cannot encode also get -1
            // and are copied.
            int code = c < 128 ? -1 : code(c);
            if (code < starts[0] || code > LAST_LEVEL1) {
                out.append(c);
                continue;
            }
            // Scans back from the last syllable. The scan always stops by index 0, because code >=
            // starts[0] was checked above. For example, 中 is zhong's own start character, so the
            // scan stops on zhong.
            int i = starts.length - 1;
            while (starts[i] > code) i--;
            out.append(spells[i]);
        }
        return out.toString();
    }

    /** The two-byte GB2312 code of c, or -1 when c is not in GB2312. */
    private static int code(char c) {
        byte[] b = String.valueOf(c).getBytes(GB2312);
        // The two bytes are read as a big-endian number, each masked with 0xff so a high byte does
        // not sign-extend into a negative int. A one-byte result, such as the replacement byte for
        // an unmappable character, gives -1.
        return b.length == 2 ? (b[0] & 0xff) << 8 | (b[1] & 0xff) : -1;
    }
}
