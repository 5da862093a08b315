/*
 * Stand-in for the app's backend, which can't be had: the in-memory state of the server stand-in
 * and the rules that act on it. Field names of the row classes are the app's bean field names, so
 * Gson writes the JSON keys the app reads; fields the app must not see are transient.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class State {

    // ---- rows (public, so tests may read and change them) ----

    public static class User {
        /**
         * Users made by addUser take their id from newId. Seed users keep the id given in the seed
         * JSON.
         */
        public int id;
        /**
         * The "" defaults apply to users made with new. They also apply to seed rows that leave
         * the field out, because Gson builds each row through its no-argument constructor.
         */
        public String name, realName, phone, header, sex, qqCode = "", wxCode = "";
        public int cityId;
        public String cityName;
        /**
         * The flags are the strings 是 and 否, and modify accepts no other value. isIdCard must be 是
         * before invest, yebInto or yebOut will act.
         */
        public String isIdCard = "否", isPush = "是", isWeekSign = "否", isFirst = "是";
        public String inviteCode, inviteCodeUrl;
        public int inviteNum;
        public double totalInvestAmount;
        public int bankId;
        public String bankName, bankNum, bankLog;
        /**
         * caBalance is paid out of by invest with payType 1, and it is paid into by yebOut and by
         * invitation rewards. yebBalance is paid out of by invest with payType 2, and it is paid
         * into by yebInto and by sign-in rewards.
         */
        public double caBalance, yebBalance, freezeYebBalance, quota;
        // Worked out again on every reply (see refresh): invested, to collect, earned, total.
        public double nowInvestAmount, paid, income, totalAmount;
        /**
         * Gson skips transient fields, so neither the password nor the inviter link is ever
         * written into a reply.
         */
        public transient String password;
        /**
         * 0 means the user has no inviter, because user(0) finds no one unless some user has id 0.
         * refresh, depth, invitees and partnerMoney all follow this link.
         */
        public transient int inviterId;
    }

    public static class Project {
        /**
         * Project status 2 is the only one open to invest. invest sets status 5 once nothing is
         * left to raise, and statusRank puts status 1 after 2 and before 5 and 3. A holding reads
         * 4 as ended. deadLine is the term in months, and load copies it into repaymentNum.
         */
        public int id, categoryId, deadLine, status, repaymentThis, repaymentNum, sendNum, fuiouStatus;
        /**
         * isNew "1" limits the project to users without any holding. repayment "4" pays everything
         * in one plan entry at the end of the term. Every other repayment code pays in one entry
         * per month.
         */
        public String name, isNew = "0", isRecommend = "0", code, repayment, startTime, nextInterest, endTitme;
        public String images, businessLicense, descr, createTime, enoughTime, categoryName, repaymentName;
        // totalAmount is the project's size and financingAmount what is still open, as the app reads them.
        public double estimatedAnnualRate, financingAmount, totalAmount, limitMoney;
    }

    /**
     * A repayment date for one holding. Entries marked paid count as income and as paid-out
     * history. Unpaid entries count as interest still to collect.
     */
    public static class PlanEntry {
        public String accountDate;
        public double interest, principal;
        public boolean paid;
        public String paidTime;
    }

    /**
     * projectStatus is copied from the project by refresh(Holding), and it becomes 4 once the
     * project no longer exists. status is left at its default of 1.
     */
    public static class Holding {
        public int id, userId, projectId, deadLine, projectStatus, status = 1, cardId, cardType;
        public String projectName, projectCode, categoryName, userRealName, repayment, path, createTime, tradeNo;
        // money is what was paid, cardPrice the voucher on top of it; income the planned interest.
        public double money, rate, income, cardPrice, cardRate;
        /**
         * invest fills the plan once. refresh(Holding) rebuilds userAccountHistories from the plan
         * every time, so changes to that second list do not last.
         */
        public List<PlanEntry> plan = new ArrayList<>();
        public List<Paid> userAccountHistories = new ArrayList<>();
    }

    /**
     * One amount paid to the user, with its time. It is used both for a holding's paid-out history
     * and for the income list.
     */
    public static class Paid {
        public double money;
        public String createtime;
    }

    /**
     * Only the id and the name, so a transaction reply does not carry the whole project.
     */
    public static class ProjectRef {
        public int id;
        public String name;
    }

    /**
     * These type codes are written here: 3 invest, 5 into Yeb, 6 out of Yeb, 7 sign-in, 8
     * invitation reward. Nothing here changes status from its default of 2.
     */
    public static class Transaction {
        public int userId, type, status = 2;
        public double money;
        public ProjectRef project;
        public String createtime;
    }

    /**
     * These type codes are written here: 1 in, 2 out, 5 sign-in reward, 10 spent on an investment.
     * Type 3 is the only one counted as Yeb income, by incomes and yebEarnings. rate stamps the
     * latest rate at the time of the entry.
     */
    public static class YebEntry {
        public int userId, type;
        public double money, rate;
        public String createTime;
    }

    /**
     * yebRates is kept newest first. Index 0 is the current rate, and load dates each entry that
     * has no date one day further back.
     */
    public static class Rate {
        public double rate;
        public String createDate;
    }

    /**
     * Type 1 is a cash voucher that lowers the payment. Any other type adds its rate to the annual
     * rate. dateLine 0 allows any term. status is worked out again from used and endTime by
     * refresh(Coupon).
     */
    public static class Coupon {
        public int id, userId, type, dateLine, status = 1, holdingId;
        public String name, startTime, endTime, useTime;
        public double money, rate, limitMoney;
        /**
         * Transient, so the app sees only the derived status.
         */
        public transient boolean used;
    }

    /**
     * days counts from the moment the coupon is created. The coupon ends at 23:59:59 on that day.
     */
    public static class CouponTemplate {
        public String name;
        public int type, dateLine, days;
        public double money, rate, limitMoney;
    }

    /**
     * pushType 4 marks an investment, with itemId set to the holding id. pushType 6 marks a Yeb
     * move, with itemId 0.
     */
    public static class Message {
        public int id, userId, pushType, itemId;
        public String content, createTime, isRead = "否", url;
    }

    public static class Notice {
        public int id;
        public String title, descr, icon, content, createTime;
    }

    /**
     * position is what bannerList filters on.
     */
    public static class Banner {
        public String position, image, item;
        public int skipType;
    }

    public static class Problem {
        public String title, content;
    }

    public static class City {
        public String id, name, capital;
    }

    public static class ItemCompose {
        public String name, color;
        public float rate;
    }

    public static class SysParams {
        public String aboutUs, aboutYingpu, manageInst, operationalReport, kefuphone, apkUrl, apkImg, apkContent,
                appDownload, inviteRule, commitmentBook, tipsBook, financialExplain, yebTemplant, partnerInstruction,
                safeguard, templateUrl, windControlInformation, userRegisterProtocol;
        /**
         * A boxed Double, so it stays null when the seed leaves it out. Gson then leaves the key
         * out of the reply, since by default it writes no nulls.
         */
        public Double experienceMoney;
    }

    public static class AppConfig {
        public String appVersionNumber, appVersionQiangzhiNumber, appExplain, apkUrl;
    }

    public static class Feedback {
        public int userId;
        public String content, createTime;
    }

    public static class SignIn {
        public int userId, type;
        public double money;
        public String createTime;
    }

    public static class PartnerApplication {
        public int userId, status;
        public String realName, phone, job, nativePlace, resident, ps, createTime;
    }

    public static class LoanApplication {
        public int userId;
        public String name, phonenumber, area, createTime;
    }

    public static class ShareReward {
        public int userId, fromUserId;
        public double projectMoney, money;
        public String createtime;
    }

    /** A refusal: message for the envelope, and for an investment the Des3 text of the failure bean. */
    public static class Failure extends RuntimeException {
        /**
         * null for every refusal except one from invest, which puts the encrypted failure bean
         * here.
         */
        public final String data;

        public Failure(String message) {
            this(message, null);
        }

        public Failure(String message, String data) {
            super(message);
            this.data = data;
        }
    }

    /** One page of a list. */
    public static class Page {
        /**
         * rows is a copy of one slice of the list. hasNext is true while rows remain after this
         * page.
         */
        public List<?> rows;
        public boolean hasNext;
        public int pageIndex, pageSize, totalCount;
    }

    // ---- the state ----

    public SysParams sys;
    public AppConfig config;
    /**
     * signReward is added to the Yeb balance on every sign-in. inviteRewardRate is the share of
     * each invested amount credited to the investor's inviter. At 0 or below, no reward is made.
     */
    public double signReward, inviteRewardRate;
    /**
     * addUser copies each of these templates into a new coupon for every user it creates.
     */
    public List<CouponTemplate> newUserCoupons = new ArrayList<>();
    /**
     * Every list below only grows by add, except messages, which deleteMessage shrinks. Readers
     * that need newest first reverse a copy.
     */
    public List<User> users = new ArrayList<>();
    public List<Project> projects = new ArrayList<>();
    public List<Holding> holdings = new ArrayList<>();
    public List<Transaction> transactions = new ArrayList<>();
    public List<YebEntry> yebHistory = new ArrayList<>();
    public List<Rate> yebRates = new ArrayList<>();
    public List<Coupon> coupons = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<Notice> notices = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    public List<Problem> problems = new ArrayList<>();
    public List<City> cities = new ArrayList<>();
    public List<ItemCompose> itemCompose = new ArrayList<>();
    public List<Feedback> feedback = new ArrayList<>();
    public List<SignIn> signIns = new ArrayList<>();
    public List<PartnerApplication> partnerApplications = new ArrayList<>();
    public List<LoanApplication> loanApplications = new ArrayList<>();
    public List<ShareReward> shareRewards = new ArrayList<>();
    /** HTML pages served at /pages/<name>. */
    public Map<String, String> pages = new LinkedHashMap<>();
    /** Seed pictures to draw at start: file name -> caption. */
    public Map<String, String> pictures = new LinkedHashMap<>();
    /** Stored files served at /files/<name>. */
    public transient Map<String, byte[]> files = new LinkedHashMap<>();
    /** SMS codes by phone + "#" + type, and the latest code per phone. */
    public transient Map<String, String> smsCodes = new LinkedHashMap<>();
    /**
     * sendSms overwrites this entry every time, so it keeps only the newest code per phone,
     * whatever its type.
     */
    public transient Map<String, String> lastSms = new LinkedHashMap<>();
    /** The latest loan captcha text, null when none is outstanding. */
    public transient String captcha;
    /**
     * Joined directly with paths such as files/ and app/, so it must already end with its
     * separator.
     */
    public transient String baseUrl;
    /**
     * One counter is shared by users, coupons, holdings, messages and the trade numbers of failed
     * investments. It is not transient, so a seed can start it above the ids it already uses.
     */
    public int nextId = 1000;

    /**
     * Feeds the SMS codes, the invite codes and the captcha. It is transient, so Gson leaves it to
     * the constructor.
     */
    private final transient Random random = new Random();

    /**
     * Replaces every {base} in the seed text before parsing, so seed links point at this server.
     * The transient fields are set by hand, because Gson neither reads nor writes them.
     */
    static State load(String seedJson, String baseUrl) {
        State s = new Gson().fromJson(seedJson.replace("{base}", baseUrl), State.class);
        s.baseUrl = baseUrl;
        s.files = new LinkedHashMap<>();
        s.smsCodes = new LinkedHashMap<>();
        s.lastSms = new LinkedHashMap<>();
        // The calendar steps back one day per rate, dated or not, so position alone decides the
        // filled-in day. For example, three undated rates loaded on day D get D, D-1 and D-2.
        Calendar c = Calendar.getInstance();
        for (Rate r : s.yebRates) {
            if (r.createDate == null) {
                r.createDate = day(c.getTime()) + " 00:00:00";
            }
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        for (Project p : s.projects) {
            // The name is always worked out again from the code, whatever the seed says.
            p.repaymentName = repaymentName(p.repayment);
            p.repaymentNum = p.deadLine;
        }
        return s;
    }

    // ---- helpers ----

    static String now() {
        // Uses the default time zone. These fixed-width strings sort as text in time order, which
        // the expiry checks, the sorting and the startsWith day matches depend on.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String day(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd").format(d);
    }

    static double round2(double v) {
        // Rounds half up through Math.round. For example, 12.346 becomes 1234.6, then 1235, then
        // 12.35.
        return Math.round(v * 100) / 100.0;
    }

    /** An amount as people write it: 1000.0 -> "1000", 0.5 -> "0.5". */
    static String fmt(double v) {
        // A whole value is printed through long. Any other value is rounded to two places first,
        // so 0.125 gives "0.13".
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(round2(v));
    }

    static String repaymentName(String code) {
        if ("1".equals(code)) return "等额本息";
        if ("2".equals(code)) return "等额本金";
        if ("4".equals(code)) return "一次性还本付息";
        // Any other code, null included, falls through to this name.
        return "先息后本";
    }

    static String maskPhone(String phone) {
        // Keeps the first three and the last four digits, so 13812345678 becomes 138****5678.
        // null, or anything shorter than 7 characters, is returned unchanged.
        return phone == null || phone.length() < 7 ? phone : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    String maskName(User u) {
        if (u.realName != null && u.realName.length() > 0) {
            // Only the first character is kept, so every name shows as one character and **.
            return u.realName.substring(0, 1) + "**";
        }
        return maskPhone(u.phone);
    }

    int newId() {
        // Returns the current value and then moves on, so with the default start the first id is
        // 1000.
        return nextId++;
    }

    /**
     * A linear scan that gives null for an unknown id. Callers that must refuse use needUser.
     */
    public User user(int id) {
        for (User u : users) {
            if (u.id == id) return u;
        }
        return null;
    }

    public User userByPhone(String phone) {
        for (User u : users) {
            // A null phone never matches anyone.
            if (phone != null && phone.equals(u.phone)) return u;
        }
        return null;
    }

    User needUser(int id) {
        // id 0 is how a request without a signed-in user arrives, so it gets a different message
        // from an unknown id.
        if (id == 0) throw new Failure("请先登录");
        User u = user(id);
        if (u == null) throw new Failure("用户不存在");
        return u;
    }

    public Project project(int id) {
        for (Project p : projects) {
            if (p.id == id) return p;
        }
        return null;
    }

    Project needProject(int id) {
        Project p = project(id);
        if (p == null) throw new Failure("项目不存在");
        return p;
    }

    static <T> Page page(List<T> all, int pageIndex, int pageSize) {
        Page pg = new Page();
        // A page below 1 becomes 1, and a size below 1 becomes 10.
        pg.pageIndex = pageIndex < 1 ? 1 : pageIndex;
        pg.pageSize = pageSize < 1 ? 10 : pageSize;
        pg.totalCount = all.size();
        // Both ends are clamped to the list size. With 25 rows and size 10, page 3 gives rows 20
        // to 25 and hasNext false. Page 5 starts at 25, so it is empty.
        int from = Math.min((pg.pageIndex - 1) * pg.pageSize, all.size());
        int to = Math.min(from + pg.pageSize, all.size());
        pg.rows = new ArrayList<>(all.subList(from, to));
        pg.hasNext = to < all.size();
        return pg;
    }

    static <T> List<T> newestFirst(List<T> list) {
        // Works on a copy, so the stored order stays oldest first.
        List<T> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    double latestYebRate() {
        // Index 0 holds the newest rate. With no rates at all, the value is 0.
        return yebRates.isEmpty() ? 0 : yebRates.get(0).rate;
    }

    void transaction(int userId, int type, double money, Project p) {
        Transaction t = new Transaction();
        t.userId = userId;
        t.type = type;
        // Amounts are rounded to cents when recorded. p is null for moves that belong to no
        // project, such as Yeb moves and sign-ins.
        t.money = round2(money);
        if (p != null) {
            t.project = new ProjectRef();
            t.project.id = p.id;
            t.project.name = p.name;
        }
        t.createtime = now();
        transactions.add(t);
    }

    void yebEntry(int userId, int type, double money) {
        YebEntry e = new YebEntry();
        e.userId = userId;
        e.type = type;
        e.money = round2(money);
        e.rate = latestYebRate();
        e.createTime = now();
        yebHistory.add(e);
    }

    void message(int userId, int pushType, int itemId, String content) {
        Message m = new Message();
        // Message ids come from the same counter as the other rows, so ids of different kinds
        // never collide.
        m.id = newId();
        m.userId = userId;
        m.pushType = pushType;
        m.itemId = itemId;
        m.content = content;
        m.createTime = now();
        messages.add(m);
    }

    /** Works out the user's derived figures from the state. */
    public User refresh(User u) {
        // invested adds money plus cardPrice for every holding whose project has not ended, so a
        // voucher counts as invested. toCollect adds only the unpaid interest, not the principal.
        double invested = 0, toCollect = 0, bonus = 0;
        for (Holding h : holdings) {
            if (h.userId != u.id) continue;
            // Each holding is refreshed first, so a project that has ended or been removed is seen
            // before it is counted.
            refresh(h);
            if (h.projectStatus != 4) invested += h.money + h.cardPrice;
            for (PlanEntry e : h.plan) {
                if (!e.paid) toCollect += e.interest;
            }
        }
        for (ShareReward r : shareRewards) {
            if (r.userId == u.id) bonus += r.money;
        }
        int invited = 0;
        for (User o : users) {
            if (o.inviterId == u.id) invited++;
        }
        double earned = 0;
        for (Paid p : incomes(u.id)) {
            earned += p.money;
        }
        u.nowInvestAmount = round2(invested);
        u.paid = round2(toCollect);
        // totalInvestAmount carries the sum of invitation rewards, and paid carries the interest
        // still to collect.
        u.totalInvestAmount = round2(bonus);
        u.inviteNum = invited;
        u.income = round2(earned);
        // For example, a holding of 950 with a 50 voucher, 30 of unpaid interest and caBalance 200
        // give nowInvestAmount 1000, paid 30 and totalAmount 1230 plus both Yeb balances.
        u.totalAmount = round2(u.nowInvestAmount + u.caBalance + u.paid + u.yebBalance + u.freezeYebBalance);
        return u;
    }

    Holding refresh(Holding h) {
        Project p = project(h.projectId);
        h.projectStatus = p == null ? 4 : p.status;
        h.userAccountHistories = new ArrayList<>();
        for (PlanEntry e : h.plan) {
            if (e.paid) {
                Paid paid = new Paid();
                // The history counts principal as well as interest, unlike incomes, which counts
                // interest only.
                paid.money = round2(e.interest + e.principal);
                // An entry without a paidTime is shown at midnight of its due date.
                paid.createtime = e.paidTime != null ? e.paidTime : e.accountDate + " 00:00:00";
                h.userAccountHistories.add(paid);
            }
        }
        return h;
    }

    Coupon refresh(Coupon c) {
        // Being used decides before expiry does. endTime is compared with now() as text, which
        // works because both share one format. A coupon without endTime never expires.
        if (c.used) {
            c.status = 2;
        } else if (c.endTime != null && c.endTime.compareTo(now()) < 0) {
            c.status = 3;
        } else {
            c.status = 1;
        }
        return c;
    }

    // ---- accounts ----

    public String sendSms(String phone, String type) {
        // The phone must be 11 digits starting with 1. Type 1 (register) and type 3 (rebind) need
        // a phone nobody uses, and type 4 (reset) needs a registered one.
        if (phone == null || !phone.matches("1\\d{10}")) throw new Failure("请输入正确的手机号");
        User u = userByPhone(phone);
        if ("1".equals(type) && u != null) throw new Failure("该手机号已注册");
        if ("3".equals(type) && u != null) throw new Failure("该手机号已被绑定");
        if ("4".equals(type) && u == null) throw new Failure("该手机号未注册");
        // Checked after the phone rules, so a registered phone with type 1 hears that it is
        // registered before any type check.
        if (!"1".equals(type) && !"3".equals(type) && !"4".equals(type)) throw new Failure("验证码类型不正确");
        // Zero-padded to six digits, so 42 becomes 000042.
        String code = String.format("%06d", random.nextInt(1000000));
        // Keyed by phone and type, so a code sent for registering cannot reset a password. A new
        // send replaces the older code for the same pair.
        smsCodes.put(phone + "#" + type, code);
        lastSms.put(phone, code);
        // The only delivery of the code is this line on standard output.
        System.out.println("[stubserver] SMS to " + phone + " (type " + type + "): " + code);
        return code;
    }

    void checkSms(String phone, String type, String code) {
        String expected = smsCodes.get(phone + "#" + type);
        if (expected == null) throw new Failure("请先获取验证码");
        // A wrong code, null included, leaves the stored code in place for another try. A right
        // one is removed, so each code works once.
        if (!expected.equals(code)) throw new Failure("验证码错误");
        smsCodes.remove(phone + "#" + type);
    }

    static void checkPassword(String password) {
        // Only the length is checked, which must be at least 6 characters.
        if (password == null || password.length() < 6) throw new Failure("密码至少6位");
    }

    /** Creates a user with the new-user coupons; tests may call it to make a user directly. */
    public User addUser(String phone, String password, String inviteCode) {
        User u = new User();
        u.id = newId();
        u.phone = phone;
        u.password = password;
        // Takes the last four characters, so phone must have at least four.
        u.name = "用户" + phone.substring(phone.length() - 4);
        // The invite code is matched ignoring case. A code nobody has is ignored here, because
        // register refuses such a code before calling.
        if (inviteCode != null && inviteCode.length() > 0) {
            for (User o : users) {
                if (inviteCode.equalsIgnoreCase(o.inviteCode)) u.inviterId = o.id;
            }
        }
        // Six characters from a 32-character alphabet, drawn again until no user has the code
        // ignoring case.
        do {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                code.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
            }
            u.inviteCode = code.toString();
        } while (userByInviteCode(u.inviteCode) != null);
        // The bytes from StubServer.picture are stored under this name, so the link below serves
        // them.
        String qr = "invite_" + u.inviteCode + ".png";
        files.put(qr, StubServer.picture("INVITE " + u.inviteCode, 240, 240));
        u.inviteCodeUrl = baseUrl + "files/" + qr;
        users.add(u);
        Calendar end = Calendar.getInstance();
        for (CouponTemplate t : newUserCoupons) {
            Coupon c = new Coupon();
            c.id = newId();
            c.userId = u.id;
            c.name = t.name;
            c.type = t.type;
            c.money = t.money;
            c.rate = t.rate;
            c.limitMoney = t.limitMoney;
            c.dateLine = t.dateLine;
            c.startTime = now();
            // The calendar restarts from now for every template. A template with days 7, made on
            // the 1st, ends on the 8th at 23:59:59.
            end.setTime(new Date());
            end.add(Calendar.DAY_OF_MONTH, t.days);
            c.endTime = day(end.getTime()) + " 23:59:59";
            coupons.add(c);
        }
        return u;
    }

    User userByInviteCode(String code) {
        for (User o : users) {
            // code must not be null, since equalsIgnoreCase is called on it.
            if (code.equalsIgnoreCase(o.inviteCode)) return o;
        }
        return null;
    }

    public User register(String phone, String password, String code, String inviteCode) {
        if (phone == null || !phone.matches("1\\d{10}")) throw new Failure("请输入正确的手机号");
        if (userByPhone(phone) != null) throw new Failure("该手机号已注册");
        checkPassword(password);
        if (inviteCode != null && inviteCode.length() > 0 && userByInviteCode(inviteCode) == null) {
            throw new Failure("邀请码不存在");
        }
        // The SMS check comes last, so the code is used up only when every other check has passed.
        checkSms(phone, "1", code);
        return addUser(phone, password, inviteCode);
    }

    public User login(String phone, String password) {
        if (phone == null || phone.isEmpty() || password == null || password.isEmpty()) {
            throw new Failure("请输入手机号和密码");
        }
        User u = userByPhone(phone);
        if (u == null || !password.equals(u.password)) throw new Failure("手机号或密码错误");
        // The user is refreshed before being returned, so the reply carries current figures.
        return refresh(u);
    }

    public void findPassword(String phone, String newPwd, String code) {
        User u = userByPhone(phone);
        if (u == null) throw new Failure("该手机号未注册");
        checkPassword(newPwd);
        // Checks the user and the password before the code, so a refused request does not use up
        // the code.
        checkSms(phone, "4", code);
        u.password = newPwd;
    }

    /** GET_MODIFY: changes the fields given, checking each. */
    public User modify(int id, Map<String, String> p) {
        User u = needUser(id);
        // Changing the password needs either the old password or a phone plus an SMS code of type
        // 3. The second way also moves the account to that phone and may set the inviter.
        String password = p.get("password");
        if (password != null) {
            checkPassword(password);
            if (p.containsKey("oldpassword")) {
                if (!p.get("oldpassword").equals(u.password)) throw new Failure("原密码错误");
            } else if (p.containsKey("phone") && p.containsKey("code")) {
                String phone = p.get("phone");
                User other = userByPhone(phone);
                // The user's own current phone is allowed.
                if (other != null && other != u) throw new Failure("该手机号已被绑定");
                checkSms(phone, "3", p.get("code"));
                u.phone = phone;
                String invite = p.get("inviteCode");
                if (invite != null && invite.length() > 0) {
                    User inviter = userByInviteCode(invite);
                    if (inviter == null) throw new Failure("邀请码不存在");
                    // A user's own invite code is accepted but does not make the user their own
                    // inviter.
                    if (inviter != u) u.inviterId = inviter.id;
                }
            } else {
                throw new Failure("请输入原密码");
            }
            u.password = password;
        }
        // sex, the flags, name and realName are all checked before any of these fields is written.
        String sex = p.get("sex");
        if (sex != null && !sex.equals("男") && !sex.equals("女") && !sex.equals("保密")) {
            throw new Failure("性别只能是男、女或保密");
        }
        for (String flag : new String[]{"isPush", "isFirst", "isWeekSign"}) {
            String v = p.get(flag);
            if (v != null && !v.equals("是") && !v.equals("否")) throw new Failure("参数" + flag + "只能是“是”或“否”");
        }
        if (p.containsKey("name") && p.get("name").trim().isEmpty()) throw new Failure("昵称不能为空");
        if (p.containsKey("realName") && p.get("realName").trim().isEmpty()) throw new Failure("请填写真实姓名");
        if (p.containsKey("name")) u.name = p.get("name").trim();
        if (p.containsKey("realName")) u.realName = p.get("realName").trim();
        if (sex != null) u.sex = sex;
        if (p.containsKey("header")) u.header = p.get("header");
        if (p.containsKey("wxCode")) u.wxCode = p.get("wxCode");
        if (p.containsKey("qqCode")) u.qqCode = p.get("qqCode");
        if (p.containsKey("isPush")) u.isPush = p.get("isPush");
        if (p.containsKey("isFirst")) u.isFirst = p.get("isFirst");
        if (p.containsKey("isWeekSign")) u.isWeekSign = p.get("isWeekSign");
        if (p.containsKey("cityName")) u.cityName = p.get("cityName");
        if (p.containsKey("cityId")) {
            try {
                // A cityId that is not a number is refused, and cityId is written after the other
                // fields.
                u.cityId = Integer.parseInt(p.get("cityId"));
            } catch (NumberFormatException e) {
                throw new Failure("城市不正确");
            }
        }
        return refresh(u);
    }

    // ---- projects and investing ----

    static int statusRank(int status) {
        // Sort key for project lists: status 2 first, then 1, then 5, then 3, then everything
        // else.
        switch (status) {
            case 2: return 0;
            case 1: return 1;
            case 5: return 2;
            case 3: return 3;
            default: return 4;
        }
    }

    /** Projects of one term ("-2" or empty = all), open ones first. */
    public List<Project> projectList(String deadLine) {
        List<Project> list = new ArrayList<>();
        for (Project p : projects) {
            // The term is compared as text, so "3" matches deadLine 3.
            if (deadLine == null || deadLine.isEmpty() || "-2".equals(deadLine) || String.valueOf(p.deadLine).equals(deadLine)) {
                list.add(p);
            }
        }
        Collections.sort(list, new Comparator<Project>() {
            public int compare(Project a, Project b) {
                int r = statusRank(a.status) - statusRank(b.status);
                // Ties keep lower ids first. Statuses 3 (id 1), 2 (id 5) and 2 (id 2) sort as ids
                // 2, 5, 1.
                return r != 0 ? r : a.id - b.id;
            }
        });
        return list;
    }

    public List<JsonObject> projectLines() {
        // The TreeSet drops repeated terms and keeps them ascending. Each term becomes one object
        // with the key deadline.
        TreeSet<Integer> terms = new TreeSet<>();
        for (Project p : projects) {
            terms.add(p.deadLine);
        }
        List<JsonObject> lines = new ArrayList<>();
        for (int t : terms) {
            JsonObject o = new JsonObject();
            o.addProperty("deadline", t);
            lines.add(o);
        }
        return lines;
    }

    boolean holds(int userId, int projectId) {
        for (Holding h : holdings) {
            if (h.userId == userId && h.projectId == projectId) return true;
        }
        return false;
    }

    public JsonObject projectDetail(int id, int userId) {
        Project p = needProject(id);
        // The whole project is written through Gson, plus 是 or 否 for whether the given user holds
        // any of it.
        JsonObject o = new Gson().toJsonTree(p).getAsJsonObject();
        o.addProperty("userProjectStatus", holds(userId, id) ? "是" : "否");
        return o;
    }

    /** A project's term in months for interest; 新人专享 (deadLine 0) runs one month. */
    static int months(Project p) {
        // For example, deadLine 0 gives 1 and deadLine 6 gives 6.
        return Math.max(p.deadLine, 1);
    }

    Coupon usableCoupon(int userId, int cardId, Project p, double money) {
        for (Coupon c : coupons) {
            if (c.id != cardId) continue;
            // A coupon of another user is refused with the same message as a missing one.
            if (c.userId != userId) throw new Failure("红包不存在");
            refresh(c);
            if (c.status == 2) throw new Failure("红包已使用");
            if (c.status == 3) throw new Failure("红包已过期");
            // The threshold is compared with the full amount before any voucher, and the term must
            // match unless dateLine is 0.
            if (money < c.limitMoney) throw new Failure("投资满" + fmt(c.limitMoney) + "元才能使用该红包");
            if (c.dateLine > 0 && c.dateLine != p.deadLine) throw new Failure("该红包限投" + c.dateLine + "个月项目");
            return c;
        }
        throw new Failure("红包不存在");
    }

    static double interest(Project p, double money, Coupon c) {
        // A cash voucher leaves the rate alone. Rates are fractions, so 10000 at 0.08 plus a 0.01
        // coupon for 6 months gives 10000 × 0.09 × 6 / 12 = 450.
        double rate = p.estimatedAnnualRate + (c != null && c.type != 1 ? c.rate : 0);
        return round2(money * rate * months(p) / 12);
    }

    /** DELE_PROJECT_INTEREST: the expected interest, with the picked coupon or the best usable one. */
    public JsonObject expectInterest(int projectId, double money, int userId, int cardId) {
        Project p = needProject(projectId);
        // A chosen card goes through the same checks invest uses, so the estimate agrees with the
        // later investment.
        if (money <= 0) throw new Failure("请输入投资金额");
        Coupon coupon = null;
        if (cardId > 0) {
            coupon = usableCoupon(userId, cardId, p, money);
        } else {
            double best = 0;
            for (Coupon c : coupons) {
                if (c.userId != userId || userId == 0) continue;
                refresh(c);
                if (c.status != 1 || money < c.limitMoney || (c.dateLine > 0 && c.dateLine != p.deadLine)) continue;
                // Coupons are ranked by worth: cash by its face value, a rate coupon by the extra
                // interest it adds. For 10000 over 6 months, a 50 voucher and a 0.01 rate coupon
                // are both worth 50, and the strict comparison keeps the first one found.
                double worth = c.type == 1 ? c.money : money * c.rate * months(p) / 12;
                if (worth > best) {
                    best = worth;
                    coupon = c;
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("totolInterest", interest(p, money, coupon));
        o.addProperty("cardId", coupon == null ? 0 : coupon.id);
        o.addProperty("cardType", coupon == null ? 0 : coupon.type);
        // cardPrice is filled only for cash vouchers, and cardRate only for rate coupons.
        o.addProperty("cardPrice", coupon == null || coupon.type != 1 ? 0 : coupon.money);
        o.addProperty("cardRate", coupon == null || coupon.type == 1 ? 0 : coupon.rate);
        o.addProperty("limitMoney", coupon == null ? 0 : coupon.limitMoney);
        return o;
    }

    static String tradeNo(int id) {
        // Time to the second plus the id, so two trades in the same second still differ.
        return "YP" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id;
    }

    /** GET_INVESTMENT_PRO: checks, moves the money and creates the holding and its records. */
    public JsonObject invest(int projectId, int userId, double money, String payType, int cardId) {
        // Looked up before the try, so the catch can still name the project.
        User u = user(userId);
        Project p = project(projectId);
        try {
            if (u == null) throw new Failure(userId == 0 ? "请先登录" : "用户不存在");
            if (p == null) throw new Failure("项目不存在");
            if (!"是".equals(u.isIdCard)) throw new Failure("请先进行实名认证");
            if (p.status != 2) throw new Failure("该项目当前不可投资");
            // Refused when the user has any holding at all, of any project.
            if ("1".equals(p.isNew)) {
                for (Holding h : holdings) {
                    if (h.userId == userId) throw new Failure("新手专享项目仅限首次投资的用户");
                }
            }
            if (money <= 0) throw new Failure("请输入投资金额");
            // Both limits are checked against the full amount, voucher included.
            if (money < p.limitMoney) throw new Failure("最低投资金额为" + fmt(p.limitMoney) + "元");
            if (money > p.financingAmount) throw new Failure("投资金额超过项目剩余可投金额" + fmt(p.financingAmount) + "元");
            Coupon coupon = cardId > 0 ? usableCoupon(userId, cardId, p, money) : null;
            double voucher = coupon != null && coupon.type == 1 ? coupon.money : 0;
            // The voucher is taken off the payment, so investing 1000 with a 50 voucher pays 950.
            double pay = round2(money - voucher);
            // Every refusal comes before the first change to the state, so a refused investment
            // leaves everything as it was.
            if ("2".equals(payType)) {
                if (u.yebBalance < pay) throw new Failure("天天存吧余额不足");
                u.yebBalance = round2(u.yebBalance - pay);
                yebEntry(userId, 10, pay);
            } else if ("1".equals(payType)) {
                if (u.caBalance < pay) throw new Failure("账户可用余额不足");
                u.caBalance = round2(u.caBalance - pay);
            } else {
                throw new Failure("支付方式不正确");
            }
            // The full amount, voucher included, leaves the project. The project closes at status
            // 5 once nothing is left.
            p.financingAmount = round2(p.financingAmount - money);
            if (p.financingAmount <= 0) {
                p.status = 5;
                p.enoughTime = now();
            }
            Holding h = new Holding();
            h.id = newId();
            h.userId = userId;
            h.projectId = p.id;
            h.projectName = p.name;
            h.projectCode = p.code;
            h.categoryName = p.categoryName;
            h.userRealName = maskName(u);
            // money is what was paid and cardPrice the voucher, so their sum is the invested
            // amount that refresh and the people list show.
            h.money = pay;
            h.cardPrice = voucher;
            h.rate = p.estimatedAnnualRate;
            h.deadLine = p.deadLine;
            h.repayment = repaymentName(p.repayment);
            h.createTime = now();
            h.tradeNo = tradeNo(h.id);
            h.path = baseUrl + "app/license_tmplate_with_info?userid=" + userId + "&id=" + h.id;
            if (coupon != null) {
                h.cardId = coupon.id;
                h.cardType = coupon.type;
                h.cardRate = coupon.type == 1 ? 0 : coupon.rate;
                // The coupon is marked used only after the payment has gone through.
                coupon.used = true;
                coupon.useTime = now();
                coupon.holdingId = h.id;
            }
            h.income = interest(p, money, coupon);
            Calendar c = Calendar.getInstance();
            // Repayment "4" gives one entry at the end of the term. Every other code gives one
            // entry per month, starting a month from now.
            int periods = "4".equals(p.repayment) ? 1 : months(p);
            for (int i = 1; i <= periods; i++) {
                PlanEntry e = new PlanEntry();
                c.setTime(new Date());
                c.add(Calendar.MONTH, "4".equals(p.repayment) ? months(p) : i);
                e.accountDate = day(c.getTime());
                // Every entry gets income divided by periods, rounded, and the last takes what is
                // left. For example, 100 over 3 periods gives 33.33, 33.33 and 34.34 − ... no: 100
                // − 66.66 = 33.34, so the entries always add up to income.
                e.interest = i < periods ? round2(h.income / periods) : round2(h.income - round2(h.income / periods) * (periods - 1));
                // The whole principal, voucher included, is due with the last entry.
                e.principal = i == periods ? money : 0;
                h.plan.add(e);
            }
            holdings.add(refresh(h));
            transaction(userId, 3, pay, p);
            message(userId, 4, h.id, "您已成功投资「" + p.name + "」" + fmt(money) + "元");
            User inviter = user(u.inviterId);
            // The inviter earns a share of the full amount. At a rate of 0.005, 10000 earns 50,
            // paid at once into the inviter's caBalance.
            if (inviter != null && inviteRewardRate > 0) {
                ShareReward r = new ShareReward();
                r.userId = inviter.id;
                r.fromUserId = userId;
                r.projectMoney = money;
                r.money = round2(money * inviteRewardRate);
                r.createtime = now();
                shareRewards.add(r);
                inviter.caBalance = round2(inviter.caBalance + r.money);
                transaction(inviter.id, 8, r.money, p);
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", h.id);
            o.addProperty("userId", userId);
            o.addProperty("money", h.money);
            o.addProperty("cardPrice", h.cardPrice);
            o.addProperty("rate", h.rate);
            o.addProperty("cardRate", h.cardRate);
            o.addProperty("createTime", h.createTime);
            o.addProperty("tradeNo", h.tradeNo);
            o.addProperty("projectCode", p.code);
            o.addProperty("projectName", p.name);
            o.addProperty("deadLine", p.deadLine);
            return o;
        } catch (Failure f) {
            // The failure bean carries the amount, the project name when known, the message, the
            // time and a fresh trade number. Building that number uses up one id.
            JsonObject o = new JsonObject();
            o.addProperty("userId", userId);
            o.addProperty("money", money);
            o.addProperty("projectName", p == null ? null : p.name);
            o.addProperty("falseCode", f.getMessage());
            o.addProperty("createTime", now());
            o.addProperty("tradeNo", tradeNo(newId()));
            String data;
            try {
                data = Des3.encode(o.toString());
            } catch (Exception e) {
                // If encryption fails, the refusal is still thrown, just without data.
                data = null;
            }
            throw new Failure(f.getMessage(), data);
        }
    }

    /** DELE_HOLD_PROJECT: a user's holdings by state, a project's records, or a user's in one month. */
    public List<Holding> holdingList(int userId, int projectId, String projectStatus, String month) {
        List<Holding> list = new ArrayList<>();
        // Newest first, each refreshed so projectStatus is current. userId 0 and projectId 0 turn
        // those filters off.
        for (Holding h : newestFirst(holdings)) {
            refresh(h);
            if (userId != 0 && h.userId != userId) continue;
            if (projectId != 0 && h.projectId != projectId) continue;
            // projectStatus "1" keeps holdings whose project is running and "2" keeps ended ones.
            // Any other value keeps all.
            if ("1".equals(projectStatus) && h.projectStatus == 4) continue;
            if ("2".equals(projectStatus) && h.projectStatus != 4) continue;
            // month is a prefix of the creation time, such as "yyyy-MM".
            if (month != null && !h.createTime.startsWith(month)) continue;
            list.add(h);
        }
        return list;
    }

    public Holding holding(int id) {
        for (Holding h : holdings) {
            // The holding is refreshed before it is returned. An unknown id is refused.
            if (h.id == id) return refresh(h);
        }
        throw new Failure("投资记录不存在");
    }

    public List<JsonObject> projectPeople(int projectId) {
        needProject(projectId);
        List<JsonObject> list = new ArrayList<>();
        int sort = 1;
        for (Holding h : newestFirst(holdings)) {
            if (h.projectId != projectId) continue;
            JsonObject o = new JsonObject();
            // Numbered from 1, newest first. Each amount includes the voucher.
            o.addProperty("sort", sort++);
            o.addProperty("userRealName", h.userRealName);
            o.addProperty("money", round2(h.money + h.cardPrice));
            o.addProperty("createTime", h.createTime);
            list.add(o);
        }
        return list;
    }

    public List<Coupon> couponList(int userId) {
        needUser(userId);
        List<Coupon> list = new ArrayList<>();
        for (Coupon c : newestFirst(coupons)) {
            if (c.userId == userId) list.add(refresh(c));
        }
        return list;
    }

    // ---- records, income ----

    public List<Transaction> transactionList(int userId, int type) {
        needUser(userId);
        List<Transaction> list = new ArrayList<>();
        for (Transaction t : newestFirst(transactions)) {
            // type 0 returns every type.
            if (t.userId == userId && (type == 0 || t.type == type)) list.add(t);
        }
        return list;
    }

    /** Everything the user earned: interest paid, Yeb income, sign-in and invitation rewards. */
    public List<Paid> incomes(int userId) {
        List<Paid> list = new ArrayList<>();
        for (Holding h : holdings) {
            if (h.userId != userId) continue;
            for (PlanEntry e : h.plan) {
                // Only the interest counts as income, because the principal is the user's own
                // money coming back.
                if (e.paid) list.add(paid(e.interest, e.paidTime != null ? e.paidTime : e.accountDate + " 00:00:00"));
            }
        }
        for (YebEntry e : yebHistory) {
            if (e.userId == userId && e.type == 3) list.add(paid(e.money, e.createTime));
        }
        for (SignIn s : signIns) {
            if (s.userId == userId) list.add(paid(s.money, s.createTime));
        }
        for (ShareReward r : shareRewards) {
            if (r.userId == userId) list.add(paid(r.money, r.createtime));
        }
        // The times share one format, so comparing them as text sorts newest first.
        Collections.sort(list, new Comparator<Paid>() {
            public int compare(Paid a, Paid b) {
                return b.createtime.compareTo(a.createtime);
            }
        });
        return list;
    }

    static Paid paid(double money, String time) {
        Paid p = new Paid();
        p.money = round2(money);
        p.createtime = time;
        return p;
    }

    public List<JsonObject> expectedIncome(int userId) {
        needUser(userId);
        List<JsonObject> list = new ArrayList<>();
        for (Holding h : holdings) {
            if (h.userId != userId) continue;
            for (PlanEntry e : h.plan) {
                if (e.paid) continue;
                JsonObject o = new JsonObject();
                o.addProperty("interest", e.interest);
                o.addProperty("projectName", h.projectName);
                o.addProperty("accountDate", e.accountDate);
                o.addProperty("projectCode", h.projectCode);
                list.add(o);
            }
        }
        // Earliest due date first, across all of the user's holdings.
        Collections.sort(list, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return a.get("accountDate").getAsString().compareTo(b.get("accountDate").getAsString());
            }
        });
        return list;
    }

    // ---- Yeb ----

    public List<YebEntry> yebHistory(int userId) {
        // The user is not looked up here, so an unknown id just gives an empty list.
        List<YebEntry> list = new ArrayList<>();
        for (YebEntry e : newestFirst(yebHistory)) {
            if (e.userId == userId) list.add(e);
        }
        return list;
    }

    /** Yesterday's Yeb income. */
    public double yebEarnings(int userId) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -1);
        String yesterday = day(c.getTime());
        double sum = 0;
        for (YebEntry e : yebHistory) {
            // Only Yeb income entries (type 3) dated yesterday count.
            if (e.userId == userId && e.type == 3 && e.createTime.startsWith(yesterday)) sum += e.money;
        }
        return round2(sum);
    }

    User verifiedUser(int userId) {
        User u = needUser(userId);
        if (!"是".equals(u.isIdCard)) throw new Failure("请先进行实名认证");
        return u;
    }

    public void yebInto(int userId, double money) {
        // Order of checks: identity verified, amount positive, amount within caBalance. Only then
        // do both balances move.
        User u = verifiedUser(userId);
        if (money <= 0) throw new Failure("请输入转入金额");
        if (money > u.caBalance) throw new Failure("账户可用余额不足");
        u.caBalance = round2(u.caBalance - money);
        u.yebBalance = round2(u.yebBalance + money);
        yebEntry(userId, 1, money);
        transaction(userId, 5, money, null);
        message(userId, 6, 0, "您已成功转入天天存吧" + fmt(money) + "元");
    }

    public void yebOut(int userId, double money) {
        User u = verifiedUser(userId);
        // The range 100 to 1000000 is inclusive at both ends.
        if (money < 100) throw new Failure("转出金额不能低于100元");
        if (money > 1000000) throw new Failure("单笔转出金额不能超过1000000元");
        if (money > u.yebBalance) throw new Failure("天天存吧余额不足");
        u.yebBalance = round2(u.yebBalance - money);
        u.caBalance = round2(u.caBalance + money);
        yebEntry(userId, 2, money);
        transaction(userId, 6, money, null);
        message(userId, 6, 0, "您已成功从天天存吧转出" + fmt(money) + "元");
    }

    // ---- sign-in, feedback, messages, partners, loans ----

    boolean signedToday(int userId) {
        // Matched by date prefix, so any sign-in earlier the same day counts.
        String today = day(new Date());
        for (SignIn s : signIns) {
            if (s.userId == userId && s.createTime.startsWith(today)) return true;
        }
        return false;
    }

    void signIn(User u, int type) {
        SignIn s = new SignIn();
        s.userId = u.id;
        s.type = type;
        s.money = signReward;
        s.createTime = now();
        signIns.add(s);
        // The reward goes into the Yeb balance and is recorded as Yeb type 5 and transaction type
        // 7, even when signReward is 0.
        u.yebBalance = round2(u.yebBalance + signReward);
        yebEntry(u.id, 5, signReward);
        transaction(u.id, 7, signReward, null);
    }

    /** GET_QIANDAO: type 1 signs in for today, type 2 sets up the weekly sign-in. Returns the message. */
    public String qiandao(int userId, int type) {
        User u = needUser(userId);
        if (type == 1) {
            if (signedToday(userId)) throw new Failure("今天已经签到过了，明天再来吧");
            signIn(u, 1);
            return "签到成功，获得" + fmt(signReward) + "元奖励";
        }
        if (type == 2) {
            if ("是".equals(u.isWeekSign)) throw new Failure("您已设置一周签到,请勿重复设置");
            u.isWeekSign = "是";
            // Setting up the weekly sign-in also signs in for today, recorded as type 2, unless
            // that was already done.
            if (!signedToday(userId)) signIn(u, 2);
            return "一周签到设置成功";
        }
        throw new Failure("签到类型不正确");
    }

    public JsonObject signInDetail() {
        String today = day(new Date());
        // Counts across all users: totalNumber is today's sign-ins. everyMoney is the average
        // reward of every sign-in ever, so rewards of 1, 1 and 2 give 1.33.
        int count = 0;
        double sum = 0;
        for (SignIn s : signIns) {
            sum += s.money;
            if (s.createTime.startsWith(today)) count++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalNumber", count);
        o.addProperty("everyMoney", signIns.isEmpty() ? 0 : round2(sum / signIns.size()));
        return o;
    }

    public void addFeedback(int userId, String content) {
        // userId is not checked here, and the content is stored trimmed.
        if (content == null || content.trim().isEmpty()) throw new Failure("请输入反馈内容");
        Feedback f = new Feedback();
        f.userId = userId;
        f.content = content.trim();
        f.createTime = now();
        feedback.add(f);
    }

    public List<Message> messageList(int userId) {
        needUser(userId);
        List<Message> list = new ArrayList<>();
        for (Message m : newestFirst(messages)) {
            if (m.userId == userId) list.add(m);
        }
        return list;
    }

    Message needMessage(int id) {
        for (Message m : messages) {
            if (m.id == id) return m;
        }
        // Unknown ids are refused, both for reading and for deleting.
        throw new Failure("消息不存在");
    }

    public void readMessage(int id) {
        needMessage(id).isRead = "是";
    }

    public void deleteMessage(int id) {
        messages.remove(needMessage(id));
    }

    public void applyPartner(int userId, Map<String, String> p) {
        needUser(userId);
        if (isBlank(p.get("realName"))) throw new Failure("请输入姓名");
        // The phone must be 11 digits starting with 1. The other fields are optional and stored as
        // given.
        if (isBlank(p.get("phone")) || !p.get("phone").matches("1\\d{10}")) throw new Failure("请输入正确的手机号");
        PartnerApplication a = new PartnerApplication();
        a.userId = userId;
        a.realName = p.get("realName");
        a.phone = p.get("phone");
        a.job = p.get("job");
        a.nativePlace = p.get("nativePlace");
        a.resident = p.get("resident");
        a.ps = p.get("ps");
        a.createTime = now();
        partnerApplications.add(a);
    }

    static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** GET_PIC_CODE: a new captcha text. */
    public String newCaptcha() {
        // The same 32-character alphabet as invite codes, 4 characters long. There is one captcha
        // for the whole server, and a new one replaces the last.
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        captcha = sb.toString();
        return captcha;
    }

    /**
     * APPLY_LOAN: needs an outstanding captcha (one per application); a "code" param, when sent, must
     * match it. The app checks the typed text itself and sends no code.
     */
    public void applyLoan(int userId, String name, String phone, String area, String code) {
        // The captcha is cleared only after every check passes, so a refused application keeps it
        // for another try. The code is matched ignoring case.
        if (captcha == null) throw new Failure("请先获取图片验证码");
        if (code != null && !code.equalsIgnoreCase(captcha)) throw new Failure("验证码不正确");
        if (isBlank(name)) throw new Failure("请输入姓名");
        if (isBlank(phone)) throw new Failure("请输入手机号");
        if (isBlank(area)) throw new Failure("请输入地址");
        captcha = null;
        LoanApplication a = new LoanApplication();
        a.userId = userId;
        a.name = name;
        a.phonenumber = phone;
        a.area = area;
        a.createTime = now();
        loanApplications.add(a);
    }

    // ---- invitations and partners ----

    int depth(User u) {
        int d = 0;
        // Counts the inviters up the chain, stopping at 10 so a loop of inviters still ends. If A
        // invited B and B invited C, depth(C) is 2.
        for (User o = user(u.inviterId); o != null && d < 10; o = user(o.inviterId)) {
            d++;
        }
        return d;
    }

    double rewardsFrom(int inviterId, int fromUserId, String month) {
        double sum = 0;
        for (ShareReward r : shareRewards) {
            // fromUserId 0 means any invitee, and a null month means any time.
            if (r.userId == inviterId && (fromUserId == 0 || r.fromUserId == fromUserId)
                    && (month == null || r.createtime.startsWith(month))) sum += r.money;
        }
        return round2(sum);
    }

    /** DELE_MY_INVITE / USER_PARTNER_LIST: the users invited by userId. */
    public List<JsonObject> invitees(int userId, String month) {
        needUser(userId);
        List<JsonObject> list = new ArrayList<>();
        for (User o : newestFirst(users)) {
            if (o.inviterId != userId) continue;
            refresh(o);
            JsonObject j = new JsonObject();
            j.addProperty("id", String.valueOf(o.id));
            j.addProperty("userId", String.valueOf(o.id));
            j.addProperty("header", o.header);
            j.addProperty("name", o.name);
            // Unlike maskName, a real name is shown whole here. Only a missing one falls back to
            // the masked phone.
            j.addProperty("realName", o.realName != null ? o.realName : maskPhone(o.phone));
            j.addProperty("phone", maskPhone(o.phone));
            j.addProperty("money", rewardsFrom(userId, o.id, month));
            j.addProperty("inviteNum", o.inviteNum);
            // Every listed user was invited by userId, so depth(o) − 1 is userId's own depth. It
            // is "0" when userId has no inviter.
            j.addProperty("level", String.valueOf(depth(o) - 1));
            list.add(j);
        }
        return list;
    }

    public List<ShareReward> shareDetail(int fromUserId) {
        List<ShareReward> list = new ArrayList<>();
        for (ShareReward r : newestFirst(shareRewards)) {
            if (r.fromUserId == fromUserId) list.add(r);
        }
        return list;
    }

    public JsonObject partnerMoney(int userId, String month) {
        needUser(userId);
        double invested = 0;
        // Adds what the direct invitees invested, vouchers included, optionally only in the given
        // month.
        for (Holding h : holdings) {
            User o = user(h.userId);
            if (o != null && o.inviterId == userId && (month == null || h.createTime.startsWith(month))) {
                invested += h.money + h.cardPrice;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("money", String.valueOf(round2(invested)));
        // percentMoney is all-time rewards. percent and monthMoney both hold the month's rewards,
        // or all-time rewards when month is null.
        o.addProperty("percentMoney", rewardsFrom(userId, 0, null));
        o.addProperty("percent", rewardsFrom(userId, 0, month));
        o.addProperty("monthMoney", rewardsFrom(userId, 0, month));
        return o;
    }

    // ---- content ----

    public List<Banner> bannerList(String position) {
        List<Banner> list = new ArrayList<>();
        for (Banner b : banners) {
            // A null or empty position returns every banner.
            if (position == null || position.isEmpty() || position.equals(b.position)) list.add(b);
        }
        return list;
    }

    public List<Notice> noticeList() {
        List<Notice> list = new ArrayList<>(notices);
        // Sorts a copy newest first. Collections.sort is stable, so equal times keep their seed
        // order.
        Collections.sort(list, new Comparator<Notice>() {
            public int compare(Notice a, Notice b) {
                return b.createTime.compareTo(a.createTime);
            }
        });
        return list;
    }

    public Notice notice(int id) {
        for (Notice n : notices) {
            if (n.id == id) return n;
        }
        // Unknown ids are refused.
        throw new Failure("公告不存在");
    }

    public List<Rate> rateList() {
        // Returns the state's own list, newest first, not a copy.
        return yebRates;
    }
}
