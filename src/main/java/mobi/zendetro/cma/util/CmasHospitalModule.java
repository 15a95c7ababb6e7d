/*
 * Declares the string keys for the app's function modules, one constant per feature, with the
 * Chinese comments naming each feature.
 */
package mobi.zendetro.cma.util;

/**
 * As interface fields, these are implicitly public static final compile-time constants. Callers
 * get the values inlined, so callers must be recompiled when a value changes. A class implementing
 * this interface can use the names unqualified.
 */
public interface CmasHospitalModule {
	/**
	 * Unlike the keys below, this value does not repeat its constant's name.
	 */
	String FUNCTION_MODULE = "Consulting-Inquiry";
	/** 新动态 */
	String New_Dynamic = "New-Dynamic";
	/** 用户反馈 */
	String USER_FEEDBACK = "User-Feedback";
	/** 预约挂号 */
	String RESERVATION_REGISTRATION = "Reservation-Registration";
	/** 支付明细 */
	String PAYMENT_DETAIL = "Payment-Detail";
	/** 卡片管理 */
	String CARD_MANAGEMENT = "Card-Management";
	/** 查询医生处方 */
	String DOCTOR_PRESCRIPTION = "Doctor-Prescription";
	/** 查询检验报告 */
	String INSPECTION_REPORT = "Inspection-Report";
	/** 叫号排队 */
	String QUEUING_CALLING = "Queuing-Calling";
	/** 健康知识 */
	String Health_Knowledge = "Health-Knowledge";
	/** 消息中心 */
	String MESSAGE_CENTER = "Message-Center";
	/**
	 * Each INTRODUCE_ key pairs with an unprefixed key of the same feature. Its value is that
	 * key's value with Introduce- in front, so INTRODUCE_INSPECTION_REPORT is Introduce- followed
	 * by INSPECTION_REPORT's value.
	 */
	String INTRODUCE_INSPECTION_REPORT = "Introduce-Inspection-Report";
	String INTRODUCE_DOCTOR_PRESCRIPTION = "Introduce-Doctor-Prescription";
	String INTRODUCE_CARD_MANAGEMENT = "Introduce-Card-Management";
	String INTRODUCE_PAYMENT_DETAIL = "Introduce-Payment-Detail";
	String INTRODUCE_QUEUING_CALLING = "Introduce-Queuing-Calling";
	/**
	 * These two pair with RECHARGE_PAYMENT and RESERVATION_MANAGEMENT, which are declared further
	 * down.
	 */
	String INTRODUCE_RECHARGE_PAYMENT = "Introduce-Recharge-Payment";
	String INTRODUCE_RESERVATION_MANAGEMENT = "Introduce-Reservation-Management";
	String INTRODUCE_RESERVATION_REGISTRATION = "Introduce-Reservation-Registration";
	/** 待支付 */
	String PENDING_PAYMENT = "Pending-Payment";
	/** 医院文化 */
	String HOSPITAL_CULTURE = "Hospital-Culture";
	/** 医院介绍 */
	String HOSPITAL_INTRODUCTION = "Hospital-Introduction";
	/** 专家风采 */
	String EXPERTS_INTRODUCTION = "Experts-Introduction";
	/** 科室特色 */
	String FEATURES_DEPARTMENTS = "Features-Departments";
	/** 治疗指南 */
	String TREATMENT_GUIDE = "Treatment-Guide";
	/** 健康教育 */
	String HEALTH_EDUCATION = "Health-Education";
	/** 公共事务 */
	String PUBLIC_AFFAIRS = "Public-Affairs";
	/** 自我诊断 */
	String SELF_DIAGNOSIS = "Self-Diagnosis";
	/** 扫码查询检验报告状况 */
	String SCAN_QUERY_REPORT_STATUS = "Scan-Query-Report-Status";
	
	/** 预约管理 */
	String RESERVATION_MANAGEMENT = "Reservation-Management";
	/** 实时挂号 */
	String REALTIME_REGISTRATION = "Realtime-Registration";
	/** 电话预约挂号 */
	String TELEPHONE_RESERVATION_REGISTRATION = "Telephone-Reservation-Registration";
	/** 理疗 */
	String  PHYSIOTHERAPY = "Physiotherapy";
	/** 科研动态 */
	String DYNAMIC_RESEARCH = "Dynamic-Research";
	/** 检验报告 */
	String QUERY_INSPCTION_REPORT = "Query-Inspection-Report";
	/**
	 * The constant's name and its value are spelled differently. Search code by the name and
	 * stored data by the value.
	 */
	String DOCTOR_ESTIMATEL = "Doctor-Estimate";
	/** 用药提醒 */
	String MEDICATION_REMINDER = "Medication-Reminder";
	/** 专家实时挂号（院内） */
	String EXPERT_REALTIME_REGISTRATION = "Expert-Realtime-Registration";
	/** 知识库 */
	String KNOWLEDGE_LIBRARY = "Knowledge-Library";
	/** 假功能栏（院内） */
	String FAKE_ADVANCED_FUNCTION = "Fake-Advanced-Function";
	/** 院内健康评估 */
	String USER_HEALTH_ASSESSMENT = "User-Health-Assessment";
	/** 全科实时挂号（院内） */
	String GENERAL_REALTIME_REGISTRATION = "General-Realtime-Registration";
	/** 通知公告 */
	String NOTICE_BULLETIN = "Notice-Bulletin";
	/** 联系我们 */
	String CONTACT_US = "Contact-Us";
	/** 中医名药 */
	String CHINESE_MEDICINE_LIBRARY = "Chinese-Medicine-Library";
	/** 健康评估 */
	String HEALTH_ASSESSMENT = "Health-Assessment";
	/** 支付记录 */
	String PAYMENT_RECORD = "Payment-Record";
	/** 医院服务 */
	String HOSPITAL_SERVICE = "Hospital-Service";
	/** 附属医院 */
	String AFFILIATED_HOSPITAL = "Affiliated-Hospital";
	/** 交通指南 */
	String Hospital_Transportation = "Hospital-Transportation";
	/** 充值支付 */
	String RECHARGE_PAYMENT = "Recharge-Payment";
	/** 院内导航 */
	String Hospital_Navigation = "Hospital-Navigation";
	/** 待支付（院内） */
	String PAYMENT_WAITING = "Payment-Waiting";
	/** 健康家庭 */
	String HEALTH_FAMILY = "Health-Family";
	/** 电话联系我们 */
	String Telephone_US = "Telephone-Us";
	/** 收藏 */
	String FAVORITES = "Favorites";

}
