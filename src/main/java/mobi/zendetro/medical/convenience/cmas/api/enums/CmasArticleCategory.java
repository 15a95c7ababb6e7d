/*
 * Groups the article types of CmasArticleType into categories, one constant per business area of a
 * hospital. Each constant passes its two flags and then its types to the constructor, which stores
 * them in three public final fields for other code to read. No lookup method exists here, so
 * finding a type's category means scanning each constant's types array. As declared, no type sits
 * in two categories and every category holds at least one type. The flags separate categories
 * shared by all hospitals from those a hospital owns, and article list modules from single-article
 * modules.
 */
package mobi.zendetro.medical.convenience.cmas.api.enums;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 文章分类<br>
 * 用于区分不同医院业务模块<br>
 * 
 */
public enum CmasArticleCategory {
    /** 消息中心 */
    @AutoJavadoc(name = "消息中心", desc = "")
    MESSAGE_CENTER(false, true, CmasArticleType.MESSAGE_CENTER),
    /** 通知公告 */
    @AutoJavadoc(name = "通知公告", desc = "")
    ANNOUNCEMENT(true, true, CmasArticleType.ANNOUNCEMENT),
    /** 医院服务 */
    @AutoJavadoc(name = "医院服务", desc = "")
    HOSPITAL_SERVICE(true, false,
            CmasArticleType.HOSPITAL_INTRODUCE, CmasArticleType.HOSPITAL_ADDRESS, CmasArticleType.INTERROGATION_PROCESS, CmasArticleType.DISTRIBUTION_DEPARTMENT,
            CmasArticleType.PRE_TRIAGE, CmasArticleType.REGISTERED_FEE, CmasArticleType.AUTOMATIC_REGISTRATION_MACHINE, CmasArticleType.WHEELCHAI, CmasArticleType.PUBLIC_TELEPHONE,
            CmasArticleType.ATM_MACHINE, CmasArticleType.ELEVATOR, CmasArticleType.SUPERMARKET_VENDING_MACHINE),
            /** 注册协议  */
            @AutoJavadoc(name = "注册协议", desc = "")
            REGISTERED_AGREEMENT(false, false,CmasArticleType.REGISTERED_AGREEMENT),
    /** 挂号须知 */
    @AutoJavadoc(name = "挂号须知", desc = "")
    REGISTRATION_NOTE(true, false, CmasArticleType.REGISTRATION_NOTE, CmasArticleType.REGISTRATION_NOTE_FOR_REAL_TIME, CmasArticleType.REGISTRATION_NOTE_FOR_GENERAL_REAL_TIME, CmasArticleType.REGISTRATION_NOTE_FOR_EXPERT_REAL_TIME),
    /** 绑定诊疗卡提示 */
    @AutoJavadoc(name = "绑定诊疗卡提示", desc = "")
    BIND_CARD_NOTE(true, false, CmasArticleType.BIND_CARD_NOTE),
    /** 用于 保存医院模块简介内容  */
    @AutoJavadoc(name = "医院模块简介", desc = "保存医院模块简介内容")
    HOSPITAL_MODULE_INTRODUCE(true, false,
            CmasArticleType.INTRODUCE_CARD_MANAGEMENT,CmasArticleType.INTRODUCE_DOCTOR_PRESCRIPTION,CmasArticleType.INTRODUCE_INSPECTION_REPORT,
            CmasArticleType.INTRODUCE_QUEUING_CALLING,CmasArticleType.INTRODUCE_RECHARGE_PAYMENT,CmasArticleType.INTRODUCE_RESERVATION_REGISTRATION,
            CmasArticleType.INTRODUCE_PAYMENT_DETAIL,CmasArticleType.INTRODUCE_RESERVATION_MANAGEMENT),
    /** 就诊指南 */
    @AutoJavadoc(name = "就诊指南", desc = "")
    TREATMENT_GUIDE(true, true, CmasArticleType.TREATMENT_GUIDE),
    /** 专家介绍 */
    @AutoJavadoc(name = "专家介绍", desc = "")
    EXPERTS_INTRODUCTION(true, true, CmasArticleType.EXPERTS_INTRODUCTION),
    /** 特色科室 */
    @AutoJavadoc(name = "特色科室", desc = "")
    FEATURES_DEPARTMENTS(true, true, CmasArticleType.FEATURES_DEPARTMENTS),
    /** 医院简介(与医院介绍区分开)  */
    @AutoJavadoc(name = "医院简介", desc = "")
    HOSPITAL_INTRODUCTION(true, true, CmasArticleType.HOSPITAL_INTRODUCTION),
    /** 医院文化  */
    @AutoJavadoc(name = "医院文化", desc = "")
    HOSPITAL_CULTURE(true, true, CmasArticleType.HOSPITAL_CULTURE),
    /** 事务公开  */
    @AutoJavadoc(name = "事务公开", desc = "")
    PUBLIC_AFFAIRS(true, true, CmasArticleType.PUBLIC_AFFAIRS),
    /** 健康教育  */
    @AutoJavadoc(name = "健康教育", desc = "")
    HEALTH_EDUCATION(true, true, CmasArticleType.HEALTH_EDUCATION),
    /** 科研动态  */
    @AutoJavadoc(name = "科研动态", desc = "")
    DYNAMIC_RESEARCH(true, true, CmasArticleType.DYNAMIC_RESEARCH),
    /** 联系我们  */
    @AutoJavadoc(name = "联系我们", desc = "")
    CONTACT_US(true, true, CmasArticleType.CONTACT_US),
    /** 附属医院  */
    @AutoJavadoc(name = "附属医院", desc = "")
    AFFILIATED_HOSPITAL(true, true, CmasArticleType.AFFILIATED_HOSPITAL),
    /** 理疗康复  */
    @AutoJavadoc(name = "理疗康复", desc = "")
    PHYSIOTHERAPY(true, true, CmasArticleType.PHYSIOTHERAPY),
    /** 知识库 */
    @AutoJavadoc(name = "知识库", desc = "")
    KNOWLEDGE_LIBRARY(true, true, CmasArticleType.KNOWLEDGE_LIBRARY),
    /** 健康之家   */
    @AutoJavadoc(name = "健康之家", desc = "")
    HEALTH_FAMILY(true, true, CmasArticleType.HEALTH_FAMILY),
    /** 名中医馆     */
    @AutoJavadoc(name = "名中医馆", desc = "")
    CHINESE_MEDICINE_LIBRARY(true, true, CmasArticleType.CHINESE_MEDICINE_LIBRARY),
    /** 院内导航 */
    @AutoJavadoc(name = "院内导航", desc = "")
    HOSPITAL_NAVIGATION(true, true, CmasArticleType.HOSPITAL_NAVIGATION),
    /** 来院交通 */
    @AutoJavadoc(name = "来院交通", desc = "")
    HOSPITAL_TRANSPORTATION(true, true, CmasArticleType.HOSPITAL_TRANSPORTATION),
    /** 健康知识 */
    @AutoJavadoc(name = "健康知识", desc = "")
    HEALTH_KNOWLEDGE(true, true, CmasArticleType.HEALTH_KNOWLEDGE),
    /** 新闻动态 */
    @AutoJavadoc(name = "新闻动态", desc = "")
    NEW_DYNAMIC(true, true, CmasArticleType.NEW_DYNAMIC),
    /** 知识库  */
    @AutoJavadoc(name = "知识库", desc = "")
    KNOWLEDGE_BASE(true, true, CmasArticleType.KNOWLEDGE_BASE_MALE, CmasArticleType.KNOWLEDGE_BASE_FEMALE,
            CmasArticleType.KNOWLEDGE_BASE_MATERNAL_AND_BABY, CmasArticleType.KNOWLEDGE_BASE_HEALTH, CmasArticleType.KNOWLEDGE_BASE_MEDICAL_INFORMATION,
            CmasArticleType.KNOWLEDGE_BASE_DIET, CmasArticleType.KNOWLEDGE_BASE_PSYCHOLOGY, CmasArticleType.KNOWLEDGE_BASE_ELDER,
            CmasArticleType.KNOWLEDGE_BASE_TCM, CmasArticleType.KNOWLEDGE_BASE_COSMETOLOGY,CmasArticleType.KNOWLEDGE_BASE_LOSE_WEIGHT,
            CmasArticleType.KNOWLEDGE_BASE_SHAPING, CmasArticleType.KNOWLEDGE_BASE_DRUGS,CmasArticleType.KNOWLEDGE_BASE_SPECIAL_TOPIC,
            CmasArticleType.KNOWLEDGE_BASE_HEALTH_WORDS, CmasArticleType.KNOWLEDGE_BASE_FOCUS),
            /** 协议相关  */
            @AutoJavadoc(name = "协议相关", desc = "")
            AGREEMENT(false, false, CmasArticleType.PAYMENT_AGREEMENT),

            /** 问卷公告  */
            @AutoJavadoc(name = "问卷公告", desc = "")
            SURVEY_ANNOUNCEMENT(true, true, CmasArticleType.SURVEY_ANNOUNCEMENT),

            /** 通知公告  */
            @AutoJavadoc(name = "通知公告", desc = "")
            NOTICE_BULLETIN(true, true, CmasArticleType.NOTICE_BULLETIN),
    /**
     * The semicolon ends the constant list, and the comma before it is legal Java. New categories
     * go above it with the same argument order: belongHospital, articleListModule, then the types.
     */
    ;


    /** 是否属于医院，否则为公共业务(所有医院公用, 如消息中心)  */
    public final boolean belongHospital;

    /**
     * 是否是文章列表模块<br>
     * 文章列表模块点击后进入文章列表，单独文章点击后直接进入文章详情<br>
     */
    public final boolean articleListModule;

    /**
     * The types this category groups, in the order written in its constant. Most categories have
     * one, KNOWLEDGE_BASE has sixteen, HOSPITAL_SERVICE twelve, HOSPITAL_MODULE_INTRODUCE eight
     * and REGISTRATION_NOTE four.
     */
    public final CmasArticleType[] types;

    /**
     * Varargs lets a constant list one type or many. A constant that listed none would get an
     * empty array, and no current constant does that.
     */
    CmasArticleCategory(boolean belongHospital, boolean articleListModule, CmasArticleType... types) {
        // Only MESSAGE_CENTER, REGISTERED_AGREEMENT and AGREEMENT pass false here, which marks
        // them as shared by all hospitals.
        this.belongHospital = belongHospital;
        // Six categories pass false: HOSPITAL_SERVICE, REGISTERED_AGREEMENT, REGISTRATION_NOTE,
        // BIND_CARD_NOTE, HOSPITAL_MODULE_INTRODUCE and AGREEMENT. Every other category is a list
        // module.
        this.articleListModule = articleListModule;
        // The varargs array is stored by reference as passed and is not copied.
        this.types = types;
    }

}
