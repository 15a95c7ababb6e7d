/*
 * Enumerates the article types, and CmasArticleCategory groups them into categories. A constant
 * written without an argument goes through the no-argument constructor, which forwards true, so it
 * is singleton; only MESSAGE_CENTER and ANNOUNCEMENT pass false. getModuleCode builds a
 * hyphen-joined code from name() on each call, so the code follows the constant's spelling and
 * renaming a constant changes its code. The AutoJavadoc desc values tell the four
 * REGISTRATION_NOTE variants apart, since they share one name.
 */
package mobi.zendetro.medical.convenience.cmas.api.enums;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 文章类型
 *
 */
public enum CmasArticleType {

    /**
     * 消息中心
     */
    @AutoJavadoc(name = "消息中心", desc = "")
    MESSAGE_CENTER(false),
    /**
     * 通知公告
     */
    @AutoJavadoc(name = "通知公告", desc = "")
    ANNOUNCEMENT(false),
    /**
     * 注册协议
     */
    @AutoJavadoc(name = "注册协议", desc = "")
    REGISTERED_AGREEMENT,
    /**
     * 医院简介
     */
    @AutoJavadoc(name = "医院简介", desc = "")
    HOSPITAL_INTRODUCE,
    /**
     * 医院地址
     */
    @AutoJavadoc(name = "医院地址", desc = "")
    HOSPITAL_ADDRESS,
    /**
     * 问诊流程
     */
    @AutoJavadoc(name = "问诊流程", desc = "")
    INTERROGATION_PROCESS,
    /**
     * 科室分布
     */
    @AutoJavadoc(name = "科室分布", desc = "")
    DISTRIBUTION_DEPARTMENT,
    /**
     * 预检分诊
     */
    @AutoJavadoc(name = "预检分诊", desc = "")
    PRE_TRIAGE,
    /**
     * 挂号-收费
     */
    @AutoJavadoc(name = "挂号-收费", desc = "")
    REGISTERED_FEE,
    /**
     * 自动挂号机
     */
    @AutoJavadoc(name = "自动挂号机", desc = "")
    AUTOMATIC_REGISTRATION_MACHINE,
    /**
     * 轮椅车
     */
    @AutoJavadoc(name = "轮椅车", desc = "")
    WHEELCHAI,
    /**
     * 公用电话
     */
    @AutoJavadoc(name = "公用电话", desc = "")
    PUBLIC_TELEPHONE,
    /**
     * ATM机
     */
    @AutoJavadoc(name = "ATM机", desc = "")
    ATM_MACHINE,
    /**
     * 电梯
     */
    @AutoJavadoc(name = "电梯", desc = "")
    ELEVATOR,
    /**
     * 超市、自动售卖机
     */
    @AutoJavadoc(name = "超市、自动售卖机", desc = "")
    SUPERMARKET_VENDING_MACHINE,
    /**
     * 挂号须知
     */
    @AutoJavadoc(name = "挂号须知", desc = "预约挂号")
    REGISTRATION_NOTE,
    /**
     * 挂号须知
     */
    @AutoJavadoc(name = "挂号须知", desc = "实时挂号")
    REGISTRATION_NOTE_FOR_REAL_TIME,
    /**
     * 挂号须知
     */
    @AutoJavadoc(name = "挂号须知", desc = "实时挂普通号")
    REGISTRATION_NOTE_FOR_GENERAL_REAL_TIME,
    /**
     * 挂号须知
     */
    @AutoJavadoc(name = "挂号须知", desc = "实时挂专家号")
    REGISTRATION_NOTE_FOR_EXPERT_REAL_TIME,
    /**
     * 绑定诊疗卡提示
     */
    @AutoJavadoc(name = "绑定诊疗卡提示", desc = "")
    BIND_CARD_NOTE,
    /**
     * 对“诊疗卡管理”简介
     */
    @AutoJavadoc(name = "对“诊疗卡管理”简介", desc = "需要编辑简介内容")
    INTRODUCE_CARD_MANAGEMENT,
    /**
     * 对“处方医嘱”简介
     */
    @AutoJavadoc(name = "对“处方医嘱”简介", desc = "需要编辑简介内容")
    INTRODUCE_DOCTOR_PRESCRIPTION,
    /**
     * 对“检查报告”简介
     */
    @AutoJavadoc(name = "对“检查报告”简介", desc = "需要编辑简介内容")
    INTRODUCE_INSPECTION_REPORT,
    /**
     * 对“排队叫号”简介
     */
    @AutoJavadoc(name = "对“排队叫号”简介", desc = "需要编辑简介内容")
    INTRODUCE_QUEUING_CALLING,
    /**
     * 对“充值缴费”简介
     */
    @AutoJavadoc(name = "对“充值缴费”简介", desc = "需要编辑简介内容")
    INTRODUCE_RECHARGE_PAYMENT,
    /**
     * 对“预约挂号”简介
     */
    @AutoJavadoc(name = "对“预约挂号”简介", desc = "需要编辑简介内容")
    INTRODUCE_RESERVATION_REGISTRATION,
    /**
     * 对“缴费明细”简介
     */
    @AutoJavadoc(name = "对“缴费明细”简介", desc = "需要编辑简介内容")
    INTRODUCE_PAYMENT_DETAIL,
    /**
     * 对“预约管理”简介
     */
    @AutoJavadoc(name = "对“预约管理”简介", desc = "需要编辑简介内容")
    INTRODUCE_RESERVATION_MANAGEMENT,

    /**
     * 就诊指南
     */
    @AutoJavadoc(name = "就诊指南", desc = "")
    TREATMENT_GUIDE,
    /**
     * 专家介绍
     */
    @AutoJavadoc(name = "专家介绍", desc = "")
    EXPERTS_INTRODUCTION,
    /**
     * 特色科室
     */
    @AutoJavadoc(name = "特色科室", desc = "")
    FEATURES_DEPARTMENTS,
    /**
     * 医院简介
     */
    @AutoJavadoc(name = "医院简介", desc = "")
    HOSPITAL_INTRODUCTION,
    /**
     * 医院文化
     */
    @AutoJavadoc(name = "医院文化", desc = "")
    HOSPITAL_CULTURE,
    /**
     * 事务公开
     */
    @AutoJavadoc(name = "事务公开", desc = "")
    PUBLIC_AFFAIRS,
    /**
     * 健康教育
     */
    @AutoJavadoc(name = "健康教育", desc = "")
    HEALTH_EDUCATION,
    /**
     * 科研动态
     */
    @AutoJavadoc(name = "科研动态", desc = "")
    DYNAMIC_RESEARCH,
    /**
     * 联系我们
     */
    @AutoJavadoc(name = "联系我们", desc = "")
    CONTACT_US,
    /**
     * 附属医院
     */
    @AutoJavadoc(name = "附属医院", desc = "")
    AFFILIATED_HOSPITAL,
    /**
     * 理疗康复
     */
    @AutoJavadoc(name = "理疗康复", desc = "")
    PHYSIOTHERAPY,
    /**
     * 知识库
     */
    @AutoJavadoc(name = "知识库", desc = "")
    KNOWLEDGE_LIBRARY,
    /**
     * 健康之家
     */
    @AutoJavadoc(name = "健康之家", desc = "")
    HEALTH_FAMILY,
    /**
     * 名中医馆
     */
    @AutoJavadoc(name = "名中医馆", desc = "")
    CHINESE_MEDICINE_LIBRARY,
    /**
     * 院内导航
     */
    @AutoJavadoc(name = "院内导航", desc = "")
    HOSPITAL_NAVIGATION,
    /**
     * 来院交通
     */
    @AutoJavadoc(name = "来院交通", desc = "")
    HOSPITAL_TRANSPORTATION,
    /**
     * 健康知识
     */
    @AutoJavadoc(name = "健康知识", desc = "")
    HEALTH_KNOWLEDGE,
    /**
     * 新闻动态
     */
    @AutoJavadoc(name = "新闻动态", desc = "")
    NEW_DYNAMIC,
    /**
     * 男性
     */
    @AutoJavadoc(name = "男性", desc = "")
    KNOWLEDGE_BASE_MALE,
    /**
     * 女性
     */
    @AutoJavadoc(name = "女性", desc = "")
    KNOWLEDGE_BASE_FEMALE,
    /**
     * 母婴
     */
    @AutoJavadoc(name = "母婴", desc = "")
    KNOWLEDGE_BASE_MATERNAL_AND_BABY,
    /**
     * 保健
     */
    @AutoJavadoc(name = "保健", desc = "")
    KNOWLEDGE_BASE_HEALTH,
    /**
     * 医讯
     */
    @AutoJavadoc(name = "医讯", desc = "")
    KNOWLEDGE_BASE_MEDICAL_INFORMATION,
    /**
     * 饮食
     */
    @AutoJavadoc(name = "饮食", desc = "")
    KNOWLEDGE_BASE_DIET,
    /**
     * 心理
     */
    @AutoJavadoc(name = "心理", desc = "")
    KNOWLEDGE_BASE_PSYCHOLOGY,
    /**
     * 老人
     */
    @AutoJavadoc(name = "老人", desc = "")
    KNOWLEDGE_BASE_ELDER,
    /**
     * 中医
     */
    @AutoJavadoc(name = "中医", desc = "")
    KNOWLEDGE_BASE_TCM,
    /**
     * 美容
     */
    @AutoJavadoc(name = "美容", desc = "")
    KNOWLEDGE_BASE_COSMETOLOGY,
    /**
     * 减肥
     */
    @AutoJavadoc(name = "减肥", desc = "")
    KNOWLEDGE_BASE_LOSE_WEIGHT,
    /**
     * 整形
     */
    @AutoJavadoc(name = "整形", desc = "")
    KNOWLEDGE_BASE_SHAPING,
    /**
     * 药品
     */
    @AutoJavadoc(name = "药品", desc = "")
    KNOWLEDGE_BASE_DRUGS,
    /**
     * 专题
     */
    @AutoJavadoc(name = "专题", desc = "")
    KNOWLEDGE_BASE_SPECIAL_TOPIC,
    /**
     * 话健康
     */
    @AutoJavadoc(name = "话健康", desc = "")
    KNOWLEDGE_BASE_HEALTH_WORDS,
    /**
     * 聚焦
     */
    @AutoJavadoc(name = "聚焦", desc = "")
    KNOWLEDGE_BASE_FOCUS,
    /**
     * 支付协议
     */
    @AutoJavadoc(name = "支付协议", desc = "")
    PAYMENT_AGREEMENT,
    /**
     * 问卷公告
     */
    @AutoJavadoc(name = "问卷公告", desc = "")
    SURVEY_ANNOUNCEMENT,

    /**
     * 通知公告
     */
    @AutoJavadoc(name = "通知公告", desc = "")
    NOTICE_BULLETIN,

    /**
     * Constant order fixes ordinal() and the order of values(), so inserting a constant in the
     * middle shifts the ordinals of every constant below it.
     */
    ;

    /**
     * Set once in the constructor. It is true for all constants but MESSAGE_CENTER and
     * ANNOUNCEMENT, the two types not limited to one article.
     */
    public final boolean singleton;// 模块下是否只配置一篇文章

    /**
     * Forwards true, so a bare constant such as REGISTERED_AGREEMENT is singleton.
     */
    CmasArticleType() {
        this(true);
    }

    /**
     * Called directly only by the two constants that pass false.
     */
    CmasArticleType(boolean singleton) {
        this.singleton = singleton;
    }

    /**
     * 模块代码，由枚举名按下划线拆分后首字母大写、其余小写并以“-”连接而成
     */
    public String getModuleCode() {
        // split drops trailing empty parts, and no name has a leading or doubled underscore, so
        // every part is non-empty and substring(0, 1) below cannot throw. For example,
        // REGISTRATION_NOTE_FOR_REAL_TIME splits into five parts.
        String[] names = this.name().split("_");
        StringBuilder sb = new StringBuilder();
        for (String name : names) {
            // A hyphen goes before every part except the first. The length test works because each
            // part appends at least one character.
            if (sb.length() > 0) {
                sb.append("-");
            }
            // The first letter is kept as written, which is uppercase because every name is, and
            // the rest is lowered. So ATM_MACHINE gives Atm-Machine and
            // REGISTRATION_NOTE_FOR_REAL_TIME gives Registration-Note-For-Real-Time.
            sb.append(name.substring(0, 1));
            sb.append(name.substring(1).toLowerCase());
        }
        // A one-word name such as ELEVATOR yields Elevator with no hyphen, and WHEELCHAI yields
        // Wheelchai as it is spelled.
        return sb.toString();
    }

}
