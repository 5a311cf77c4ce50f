/*
 * Replaces the app's backend (InterfaceUrl.BASE_URL), which cannot be had here: the state of the
 * replacement server, kept in memory and started from seed.json beside this file. Every answer is
 * computed from this state; field names are the JSON names that the app's entities read.
 */
package com.obtenia.taxplan.backend;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {

    /**
     * 业务拒绝：回复 code 0 和这条消息
     */
    static final class Refusal extends Exception {
        Refusal(String message) {
            super(message);
        }
    }

    static class User {
        int userId;
        String userPhone;
        String userName;
        int userSex;
        String idNumber;
        String headImg;
        String token;
        /** when the user signed the contract; null until then */
        String contractDate;
        List<Integer> companyIds = new ArrayList<>();
    }

    /** CompanyInfoEntity / InviteCompanyEntity.RowsBean */
    static class Company {
        int xcId;
        /** the code a user types to link the company */
        String xcCode;
        String xcUsername;
        String xcCompanyShortName;
        String xcContactPerson;
        String xcContactPhone;
        String xcProvince;
        String xcCity;
        String xcArea;
        String xcAddress;
        String xcCompanyLogo;
        String xcCompanyImg;
        String createTime;
        String updateTime;
    }

    /** TaskDetailEntity.JobTaskBean (xjtChargingModel is that bean's field name) */
    static class Task {
        Integer xjtId;
        int xjtCompanyId;
        String xjtCompanyName;
        String xjtJobNumber;
        String xjtJobName;
        String xjtContent;
        String xjtRequirement;
        int xjtChargingModel;
        String xjtChargingAmt;
        String xjtContactUser;
        String xjtContactPhone;
        int xjtCount;
        String xjtCreateDate;
        int xjtCreateUser;
        String xjtDevice;
        int xjtDeviceModel;
        int xjtJobDateModel;
        String xjtJobStartDate;
        String xjtJobExpireDate;
        int xjtJobPeopleCount;
        String xjtLocation;
        int xjtLocationModel;
        int xjtSettlementMode;
    }

    /**
     * A task offered to one user and its steps: 0 offered, 1 accepted, 2 clocked in, 3 finished
     * (in review), 4 review passed, 5 review failed. TaskListEntity.RowsBean and
     * TaskDetailEntity.JobTaskAcceptBean.
     */
    static class Accept {
        Integer xjtaId;
        Integer xjtaTaskId;
        Integer xjtaUserId;
        int xjtaStep;
        int xjtaStatus;
        String xjtaCreateDate;
        String xjtaAcceptDate;
        String xjtaJobNumber;
        String xjtaJobName;
        String xjtaCompanyName;
        int xjtaChargingMode;
        String xjtaChargingAmt;
        String xjtaJobStartDate;
        String xjtaJobExpireDate;
        int xjtaStartworked;
        String xjtaStartworkDate;
        String xjtaStartworkLoc;
        String xjtaStartworkImage;
        String xjtaEndworkDate;
        String xjtaEndworkLoc;
        String xjtaEndworkImage;
        String xjtaEndworkRemark;
        String xjtaEndworkResult;
        String xjtaEndRemark;
        int xjtaSalarySettlement;
    }

    /** BankListEntitiy: Value is the bank's logo address, Value2 its card background */
    static class Bank {
        int sjsDictionaryItemId;
        String sjsDictionaryItemName;
        String sjsDictionaryItemValue;
        String sjsDictionaryItemValue2;
        String sjsDictionaryItemValue3;
        double sjsDictionaryItemParent;
        double sjsDictionaryItemSort;
        double sjsDictionaryTypeId;
        String sjsDictionaryTypeCode;
        String sjsCictionaryRemark;
        String sjsDictionaryItemCreateDate;
        String sjsDictionaryItemUpdateDate;
    }

    /** BankCardListEntity / LastBankCardEntitiy */
    static class Card {
        int xbcId;
        int xbcUserId;
        String xbcBankName;
        int xbcBankType;
        String xbcBankLogo;
        String xbcBankBackgroundPic;
        String xbcNumber;
        String xbcName;
        String xbcMobile;
        String xbcIdNumber;
        String xbcAddTime;
        String xbcLastUseTime;
    }

    /** A balance detail: type 0 income, 1 withdrawal (status 0 in progress, 1 paid out) */
    static class Detail {
        int xbdId;
        int xbdUserId;
        int xbdXbId;
        int xbdType;
        int xbdStatus;
        String xbdMoney;
        String xbdTime;
    }

    /** MessageEntitiy.RowsBean: type 0 task, 1 withdrawal, 2 commission; read status 0 unread */
    static class Message {
        int xmId;
        int xmUserId;
        int xmMessageType;
        int xmReadStatus;
        int xmTaskId;
        String xmMessageContent;
        String createTime;
    }

    static class Seed {
        List<User> users;
        List<Company> companies;
        List<Task> tasks;
        List<Accept> accepts;
        List<Bank> banks;
        List<Card> cards;
        List<Detail> details;
        List<Message> messages;
        Map<String, String> files;
    }

    private final String baseUrl;
    private final Seed s;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1000;

    private Store(String baseUrl, Seed seed) {
        this.baseUrl = baseUrl;
        this.s = seed;
        for (User u : s.users) {
            if (u.token != null) {
                tokens.put(u.token, u.userId);
            }
        }
        for (Accept a : s.accepts) {
            copyTask(a, task(a.xjtaTaskId));
            a.xjtaStatus = statusOf(a.xjtaStep);
        }
    }

    /**
     * Reads seed.json from the classpath: @BASE@ becomes the server's address and @DAY+n@ the date
     * n days from today (kept inside the current year, as the task screen filters by year); the
     * seed's files are written into dir, where the server serves them.
     */
    static Store load(String baseUrl, File dir) throws IOException {
        InputStream in = Store.class.getResourceAsStream("seed.json");
        if (in == null) {
            throw new IOException("seed.json not on the classpath");
        }
        String text = new String(Backend.read(in), "UTF-8").replace("@BASE@", baseUrl);
        Matcher m = Pattern.compile("@DAY([+-]?\\d+)@").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, day(Integer.parseInt(m.group(1).replace("+", ""))));
        }
        m.appendTail(sb);
        Seed seed = new Gson().fromJson(sb.toString(), Seed.class);
        for (Map.Entry<String, String> e : seed.files.entrySet()) {
            OutputStream o = new FileOutputStream(new File(dir, e.getKey()));
            o.write(Base64.getDecoder().decode(e.getValue()));
            o.close();
        }
        return new Store(baseUrl, seed);
    }

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        c.add(Calendar.DAY_OF_YEAR, offset);
        if (c.get(Calendar.YEAR) < year) {
            c.set(year, Calendar.JANUARY, 1);
        } else if (c.get(Calendar.YEAR) > year) {
            c.set(year, Calendar.DECEMBER, 31);
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** the day part of "yyyy-MM-dd HH:mm:ss" */
    private static String dayOf(String date) {
        return date == null ? "" : date.split(" ")[0];
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    private static int statusOf(int step) {
        return step == 0 ? 0 : step <= 2 ? 1 : step == 3 ? 2 : 3;
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static <T> Map<String, Object> page(List<T> list, int page, int rows) {
        int from = Math.min(Math.max(page - 1, 0) * Math.max(rows, 0), list.size());
        int to = Math.min(from + Math.max(rows, 0), list.size());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", list.size());
        m.put("rows", new ArrayList<>(list.subList(from, to)));
        return m;
    }

    private static <T> void newestFirst(List<T> list, Comparator<T> byTime) {
        Collections.sort(list, Collections.reverseOrder(byTime));
    }

    // ---------------------------------------------------------------- session

    synchronized String getCode(String mobile) throws Refusal {
        if (!isMobile(mobile)) {
            throw new Refusal("请输入合法手机号");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        return code;
    }

    synchronized String codeFor(String mobile) {
        return codes.get(mobile);
    }

    synchronized Map<String, Object> login(String mobile, String identifying) throws Refusal {
        String code = codes.get(mobile);
        if (code == null || !code.equals(identifying)) {
            throw new Refusal("验证码错误");
        }
        User u = null;
        for (User x : s.users) {
            if (mobile.equals(x.userPhone)) {
                u = x;
            }
        }
        if (u == null) {
            u = new User();
            u.userId = nextId++;
            u.userPhone = mobile;
            u.userName = "";
            u.idNumber = "";
            u.headImg = "";
            s.users.add(u);
        }
        u.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.token, u.userId);
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userId", String.valueOf(u.userId));
        user.put("userPhone", u.userPhone);
        user.put("userName", u.userName);
        user.put("userSex", String.valueOf(u.userSex));
        user.put("idNumber", u.idNumber);
        user.put("headImg", u.headImg);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("token", u.token);
        m.put("user", user);
        return m;
    }

    synchronized User user(String token) throws Refusal {
        Integer id = token == null ? null : tokens.get(token);
        if (id != null) {
            for (User u : s.users) {
                if (u.userId == id) {
                    return u;
                }
            }
        }
        throw new Refusal("登录已失效，请重新登录");
    }

    // ---------------------------------------------------------------- profile, contract

    synchronized Map<String, Object> mine(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", String.valueOf(u.userId));
        m.put("headImg", u.headImg);
        m.put("userName", u.userName);
        m.put("userSex", u.userSex);
        m.put("userPhone", u.userPhone);
        m.put("idNumber", u.idNumber);
        return m;
    }

    synchronized void update(User u, Map<String, String> p) throws Refusal {
        String phone = p.get("userPhone");
        if (phone != null) {
            if (!isMobile(phone)) {
                throw new Refusal("请输入正确的手机号");
            }
            for (User x : s.users) {
                if (x != u && phone.equals(x.userPhone)) {
                    throw new Refusal("该手机号已被使用");
                }
            }
            u.userPhone = phone;
        }
        if (p.containsKey("userName")) {
            u.userName = p.get("userName");
        }
        if (p.containsKey("idNumber")) {
            u.idNumber = p.get("idNumber");
        }
        if (p.containsKey("headImg")) {
            u.headImg = p.get("headImg");
        }
        if (p.containsKey("userSex")) {
            u.userSex = Backend.num(p.get("userSex"), 0);
        }
    }

    /** the signed contract's address, "" before the user signs */
    synchronized String contractUrl(User u) {
        return u.contractDate == null ? "" : baseUrl + "contract/" + u.userId;
    }

    /** signs the contract with the name, phone and id number given; ContractUrlEntity */
    synchronized Map<String, Object> sign(User u, Map<String, String> p) throws Refusal {
        if (isEmpty(p.get("userName")) || isEmpty(p.get("idNumber")) || isEmpty(p.get("userPhone"))) {
            throw new Refusal("请先完善个人信息");
        }
        if (u.contractDate == null) {
            u.contractDate = now();
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("url", contractUrl(u));
        return m;
    }

    /** the page behind contractUrl */
    synchronized String contractPage(int userId) {
        User u = null;
        for (User x : s.users) {
            if (x.userId == userId) {
                u = x;
            }
        }
        if (u == null || u.contractDate == null) {
            return null;
        }
        StringBuilder companies = new StringBuilder();
        for (Integer id : u.companyIds) {
            Company c = company(id);
            if (c != null) {
                companies.append("<li>").append(c.xcUsername).append("</li>");
            }
        }
        return "<html><head><meta charset=\"utf-8\"><title>服务协议</title></head><body>"
                + "<h3>灵活用工服务协议</h3>"
                + "<p>乙方：" + u.userName + "（身份证号：" + u.idNumber + "，手机：" + u.userPhone + "）</p>"
                + "<p>甲方：</p><ul>" + companies + "</ul>"
                + "<p>乙方按甲方发布的任务提供服务，甲方按任务约定的计费方式结算佣金。</p>"
                + "<p>签署日期：" + u.contractDate + "</p></body></html>";
    }

    // ---------------------------------------------------------------- tasks

    private Task task(Integer taskId) {
        for (Task t : s.tasks) {
            if (t.xjtId.equals(taskId)) {
                return t;
            }
        }
        return null;
    }

    private Accept acceptOf(User u, int taskId) throws Refusal {
        for (Accept a : s.accepts) {
            if (a.xjtaUserId == u.userId && a.xjtaTaskId == taskId) {
                return a;
            }
        }
        throw new Refusal("任务不存在");
    }

    private static void copyTask(Accept a, Task t) {
        a.xjtaJobNumber = t.xjtJobNumber;
        a.xjtaJobName = t.xjtJobName;
        a.xjtaCompanyName = t.xjtCompanyName;
        a.xjtaChargingMode = t.xjtChargingModel;
        a.xjtaChargingAmt = t.xjtChargingAmt;
        a.xjtaJobStartDate = t.xjtJobStartDate;
        a.xjtaJobExpireDate = t.xjtJobExpireDate;
    }

    /** how many people took the task */
    private int taken(Task t) {
        int n = 0;
        for (Accept a : s.accepts) {
            if (a.xjtaTaskId.equals(t.xjtId) && a.xjtaStep > 0) {
                n++;
            }
        }
        return n;
    }

    private List<Accept> accepts(User u, String year, String status) {
        List<Accept> list = new ArrayList<>();
        for (Accept a : s.accepts) {
            if (a.xjtaUserId == u.userId && (year == null || dayOf(a.xjtaCreateDate).startsWith(year + "-"))
                    && (status == null || "4".equals(status) || a.xjtaStatus == Backend.num(status, -1))) {
                list.add(a);
            }
        }
        newestFirst(list, new Comparator<Accept>() {
            @Override
            public int compare(Accept a, Accept b) {
                int c = a.xjtaCreateDate.compareTo(b.xjtaCreateDate);
                return c != 0 ? c : a.xjtaId.compareTo(b.xjtaId);
            }
        });
        return list;
    }

    /** TaskNumberEntity */
    synchronized Map<String, Object> statistics(User u, String year) {
        int[] count = new int[4];
        List<Accept> list = accepts(u, year, null);
        for (Accept a : list) {
            count[a.xjtaStatus]++;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("totalTask", list.size());
        m.put("newTask", count[0]);
        m.put("notAcceptedTask", count[0]);
        m.put("acceptedTask", count[1]);
        m.put("reviewTask", count[2]);
        m.put("checkingTask", count[2]);
        m.put("completedTask", count[3]);
        return m;
    }

    /** TaskListEntity */
    synchronized Map<String, Object> taskList(User u, String year, String status, int page, int rows) {
        return page(accepts(u, year, status), page, rows);
    }

    /** TaskDetailEntity */
    synchronized Map<String, Object> detail(User u, int taskId) throws Refusal {
        Accept a = acceptOf(u, taskId);
        Task t = task(taskId);
        t.xjtCount = taken(t);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("jobTask", t);
        m.put("jobTaskAccept", a);
        return m;
    }

    synchronized void accept(User u, int taskId) throws Refusal {
        Accept a = acceptOf(u, taskId);
        Task t = task(taskId);
        if (a.xjtaStep != 0) {
            throw new Refusal("您已接受该任务");
        }
        if (t.xjtJobExpireDate != null && dayOf(t.xjtJobExpireDate).compareTo(today()) < 0) {
            throw new Refusal("任务已过期");
        }
        if (taken(t) >= t.xjtJobPeopleCount) {
            throw new Refusal("任务招聘人数已满");
        }
        a.xjtaStep = 1;
        a.xjtaStatus = statusOf(1);
        a.xjtaAcceptDate = now();
    }

    synchronized void start(User u, int taskId, String location) throws Refusal {
        Accept a = acceptOf(u, taskId);
        if (a.xjtaStep != 1) {
            throw new Refusal(a.xjtaStep == 0 ? "请先接受任务" : "您已打卡");
        }
        if (a.xjtaJobStartDate != null && dayOf(a.xjtaJobStartDate).compareTo(today()) > 0) {
            throw new Refusal("未到开工日期");
        }
        a.xjtaStep = 2;
        a.xjtaStatus = statusOf(2);
        a.xjtaStartworked = 1;
        a.xjtaStartworkDate = now();
        a.xjtaStartworkLoc = location;
    }

    synchronized void end(User u, int taskId, String location, String images, String remark) throws Refusal {
        Accept a = acceptOf(u, taskId);
        if (a.xjtaStep != 2) {
            throw new Refusal(a.xjtaStep < 2 ? "请先开始工作" : "工作已提交");
        }
        if (isEmpty(images)) {
            throw new Refusal("请上传工作结束图片");
        }
        a.xjtaStep = 3;
        a.xjtaStatus = statusOf(3);
        a.xjtaEndworkDate = now();
        a.xjtaEndworkLoc = location;
        a.xjtaEndworkImage = images;
        a.xjtaEndworkRemark = remark;
    }

    // ---------------------------------------------------------------- messages

    private void message(User u, int type, int taskId, String content) {
        Message m = new Message();
        m.xmId = nextId++;
        m.xmUserId = u.userId;
        m.xmMessageType = type;
        m.xmTaskId = taskId;
        m.xmMessageContent = content;
        m.createTime = now();
        s.messages.add(m);
    }

    /** MessageEntitiy */
    synchronized Map<String, Object> messages(User u, int page, int rows) {
        List<Message> list = new ArrayList<>();
        for (Message m : s.messages) {
            if (m.xmUserId == u.userId) {
                list.add(m);
            }
        }
        newestFirst(list, new Comparator<Message>() {
            @Override
            public int compare(Message a, Message b) {
                int c = a.createTime.compareTo(b.createTime);
                return c != 0 ? c : a.xmId - b.xmId;
            }
        });
        return page(list, page, rows);
    }

    synchronized void readMessage(User u, int xmId, int readStatus) throws Refusal {
        for (Message m : s.messages) {
            if (m.xmId == xmId && m.xmUserId == u.userId) {
                m.xmReadStatus = readStatus;
                return;
            }
        }
        throw new Refusal("消息不存在");
    }

    /**
     * MessageNumberEntity: unread task messages (only those carry a read state in the app, which
     * marks a message read when it opens its task)
     */
    synchronized Map<String, Object> unread(User u) {
        int n = 0;
        for (Message m : s.messages) {
            if (m.xmUserId == u.userId && m.xmMessageType == 0 && m.xmReadStatus == 0) {
                n++;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("count", n);
        return m;
    }

    // ---------------------------------------------------------------- balance

    private List<Detail> details(User u) {
        List<Detail> list = new ArrayList<>();
        for (Detail d : s.details) {
            if (d.xbdUserId == u.userId) {
                list.add(d);
            }
        }
        newestFirst(list, new Comparator<Detail>() {
            @Override
            public int compare(Detail a, Detail b) {
                int c = a.xbdTime.compareTo(b.xbdTime);
                return c != 0 ? c : a.xbdId - b.xbdId;
            }
        });
        return list;
    }

    /** income, withdrawals and what is left of them */
    private BigDecimal[] totals(List<Detail> list) {
        BigDecimal income = BigDecimal.ZERO;
        BigDecimal out = BigDecimal.ZERO;
        for (Detail d : list) {
            if (d.xbdType == 0) {
                income = income.add(new BigDecimal(d.xbdMoney));
            } else {
                out = out.add(new BigDecimal(d.xbdMoney));
            }
        }
        return new BigDecimal[]{income, out, income.subtract(out)};
    }

    /** EarningsEntity, whose balance ids are strings */
    synchronized Map<String, Object> earnings(User u) {
        List<Detail> all = details(u);
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        List<Detail> current = new ArrayList<>();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Detail d : all) {
            if (d.xbdTime.startsWith(month)) {
                current.add(d);
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("xbdId", String.valueOf(d.xbdId));
                r.put("xbdUserId", String.valueOf(d.xbdUserId));
                r.put("xbdXbId", String.valueOf(d.xbdXbId));
                r.put("xbdType", d.xbdType);
                r.put("xbdStatus", d.xbdStatus);
                r.put("xbdMoney", d.xbdMoney);
                r.put("xbdTime", d.xbdTime);
                rows.add(r);
            }
        }
        BigDecimal[] total = totals(all);
        BigDecimal[] monthly = totals(current);
        Map<String, Object> balance = new LinkedHashMap<>();
        balance.put("xbId", String.valueOf(u.userId));
        balance.put("xbUserId", String.valueOf(u.userId));
        balance.put("xbTotalBalance", money(total[2]));
        balance.put("xbTotalIncome", money(total[0]));
        balance.put("xbTotalWithdrawDeposit", money(total[1]));
        balance.put("xbChangeTime", all.isEmpty() ? null : all.get(0).xbdTime);
        Map<String, Object> monthMap = new LinkedHashMap<>();
        monthMap.put("currentMonth", new SimpleDateFormat("yyyy年MM月").format(new Date()));
        monthMap.put("income", money(monthly[0]));
        monthMap.put("outcome", money(monthly[1]));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("currentMonthBalanceResponse", monthMap);
        m.put("xfbBalance", balance);
        m.put("xfbBalanceDetails", rows);
        return m;
    }

    /** AccountDetailsEntitiy */
    synchronized Map<String, Object> accountDetails(User u, int page, int rows) {
        return page(details(u), page, rows);
    }

    synchronized void withdraw(User u, int xbcId, String amount) throws Refusal {
        Card card = card(u, xbcId);
        if (card == null) {
            throw new Refusal("请选择提现银行卡");
        }
        BigDecimal value;
        try {
            value = new BigDecimal(amount.trim());
        } catch (RuntimeException e) {
            throw new Refusal("提现金额有误");
        }
        if (value.signum() <= 0) {
            throw new Refusal("提现金额有误");
        }
        if (value.compareTo(totals(details(u))[2]) > 0) {
            throw new Refusal("余额不足");
        }
        Detail d = new Detail();
        d.xbdId = nextId++;
        d.xbdUserId = u.userId;
        d.xbdXbId = u.userId;
        d.xbdType = 1;
        d.xbdStatus = 0;
        d.xbdMoney = money(value);
        d.xbdTime = now();
        s.details.add(d);
        card.xbcLastUseTime = d.xbdTime;
        String number = card.xbcNumber;
        message(u, 1, 0, "您申请提现" + d.xbdMoney + "元至" + card.xbcBankName + "（尾号"
                + number.substring(Math.max(0, number.length() - 4)) + "），正在处理中");
    }

    // ---------------------------------------------------------------- bank cards

    private Card card(User u, int xbcId) {
        for (Card c : s.cards) {
            if (c.xbcId == xbcId && c.xbcUserId == u.userId) {
                return c;
            }
        }
        return null;
    }

    synchronized List<Bank> banks() {
        return new ArrayList<>(s.banks);
    }

    /** BankCardListEntity list, newest first */
    synchronized List<Card> cards(User u) {
        List<Card> list = new ArrayList<>();
        for (Card c : s.cards) {
            if (c.xbcUserId == u.userId) {
                list.add(0, c);
            }
        }
        return list;
    }

    /** the card last withdrawn to, else the newest card, else null */
    synchronized Card lastCard(User u) {
        Card last = null;
        for (Card c : cards(u)) {
            if (last == null || (c.xbcLastUseTime != null && (last.xbcLastUseTime == null
                    || c.xbcLastUseTime.compareTo(last.xbcLastUseTime) > 0))) {
                last = c;
            }
        }
        return last;
    }

    synchronized void bindCard(User u, Map<String, String> p) throws Refusal {
        Bank bank = null;
        for (Bank b : s.banks) {
            if (b.sjsDictionaryItemName.equals(p.get("xbcBankName"))) {
                bank = b;
            }
        }
        String number = p.get("xbcNumber") == null ? "" : p.get("xbcNumber").replace(" ", "");
        if (bank == null) {
            throw new Refusal("请选择银行");
        }
        if (!number.matches("\\d{12,19}")) {
            throw new Refusal("银行卡号格式不正确");
        }
        if (isEmpty(p.get("xbcName"))) {
            throw new Refusal("请输入持卡人姓名");
        }
        if (!isMobile(p.get("xbcMobile"))) {
            throw new Refusal("请输入正确的手机号");
        }
        for (Card c : cards(u)) {
            if (c.xbcNumber.equals(number)) {
                throw new Refusal("该银行卡已绑定");
            }
        }
        Card c = new Card();
        c.xbcId = nextId++;
        c.xbcUserId = u.userId;
        c.xbcBankName = bank.sjsDictionaryItemName;
        c.xbcBankType = 1;
        c.xbcBankLogo = bank.sjsDictionaryItemValue;
        c.xbcBankBackgroundPic = bank.sjsDictionaryItemValue2;
        c.xbcNumber = number;
        c.xbcName = p.get("xbcName").trim();
        c.xbcMobile = p.get("xbcMobile");
        c.xbcIdNumber = p.get("xbcIdNumber");
        c.xbcAddTime = now();
        s.cards.add(c);
    }

    synchronized void deleteCard(User u, int xbcId) throws Refusal {
        Card c = card(u, xbcId);
        if (c == null) {
            throw new Refusal("银行卡不存在");
        }
        s.cards.remove(c);
    }

    // ---------------------------------------------------------------- companies

    synchronized Company company(int companyId) {
        for (Company c : s.companies) {
            if (c.xcId == companyId) {
                return c;
            }
        }
        return null;
    }

    /** InviteCompanyEntity: the user's companies, last linked first */
    synchronized Map<String, Object> companies(User u, int page, int rows) {
        List<Company> list = new ArrayList<>();
        for (Integer id : u.companyIds) {
            list.add(0, company(id));
        }
        return page(list, page, rows);
    }

    /** links the company whose code is given and offers the user its open tasks, each with a task message */
    synchronized void link(User u, String code) throws Refusal {
        Company c = null;
        for (Company x : s.companies) {
            if (x.xcCode.equalsIgnoreCase(code == null ? "" : code.trim())) {
                c = x;
            }
        }
        if (c == null) {
            throw new Refusal("公司不存在");
        }
        if (u.companyIds.contains(c.xcId)) {
            throw new Refusal("已关联该公司");
        }
        u.companyIds.add(c.xcId);
        for (Task t : s.tasks) {
            if (t.xjtCompanyId != c.xcId || dayOf(t.xjtJobExpireDate).compareTo(today()) < 0) {
                continue;
            }
            try {
                acceptOf(u, t.xjtId);
            } catch (Refusal notOfferedYet) {
                Accept a = new Accept();
                a.xjtaId = nextId++;
                a.xjtaTaskId = t.xjtId;
                a.xjtaUserId = u.userId;
                a.xjtaCreateDate = now();
                copyTask(a, t);
                s.accepts.add(a);
                message(u, 0, t.xjtId, c.xcCompanyShortName + "发布了新任务「" + t.xjtJobName + "」，快去接单吧");
            }
        }
    }

    synchronized void unlink(User u, int companyId) throws Refusal {
        if (!u.companyIds.remove(Integer.valueOf(companyId))) {
            throw new Refusal("未关联该公司");
        }
    }
}
