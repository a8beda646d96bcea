/*
 * Holds the exam module's constants: storage paths on external storage, request codes, status and
 * question-type codes, server error codes and a page URI template. Its only behaviour is
 * makeSDDirs(), which creates both storage directories; the picture viewer calls it once
 * permissions are granted.
 */
package com.nd.slp.student.exam;

import android.os.Environment;

import java.io.File;

public class SlpExamConstant {
	public static final String SERVICE_INTENT_FILTER_ATTACHMENT_UPLOAD = "slp_student_exam_attachment_upload";
	/**
	 * PACKAGE_SHORT_NAME is declared further down, but as a compile-time String constant it is
	 * inlined, so it is never null here; the result is "<external>/.slp_student/", whose leading
	 * dot hides it by Unix convention.
	 */
	public static final String LOCAL_FILE_DIR = Environment.getExternalStorageDirectory().getPath() + File.separator + SlpExamConstant.PACKAGE_SHORT_NAME + File.separator;
	/**
	 * Ends in a separator so a file name can be appended directly, e.g.
	 * "<external>/slp/student/image/" + name.
	 */
	public static final String IMAGE_FILE_DIR = Environment.getExternalStorageDirectory().getPath() + File.separator + "slp" + File.separator + "student" + File.separator + "image" + File.separator;
	/**
	 * Matches a number in full-width brackets, e.g. "【12】".
	 */
	public static final String QUESTION_COMPLETION_PATTERN = "【\\d+】";

	/**
	 * A non-static inner class, yet its compile-time constants are still reachable as
	 * SlpExamConstant.IntentRequestCode.TO_TAKE_PHOTO; the values are 10, 11 and 12.
	 */
	public class IntentRequestCode {
		public static final int TO_TAKE_PHOTO = 0x0a;
		public static final int TO_SELECT_PHOTO = 0x0b;
		public static final int TO_PICTURE_BROWSE = 0x0c;
	}
	public static final String PACKAGE_SHORT_NAME = ".slp_student";

	/**
	 * mkdirs() also creates missing parents; its result is ignored, so a failure shows up only
	 * later, when a file cannot be created.
	 */
	public static void makeSDDirs() {
		File localFile = new File(LOCAL_FILE_DIR);
		File cacheFile = new File(IMAGE_FILE_DIR);
		if(!localFile.exists()){
			localFile.mkdirs();
		}
		if(!cacheFile.exists()){
			cacheFile.mkdirs();
		}
	}


	/**
	 * Interface fields are implicitly public static final, so these need no instance.
	 */
	public interface UtsStatus{
		static final String UNKNOWN     = "unknown";
		static final String NOT_UP      = "not_up";
		static final String UP          = "up";
		static final String GOOD        = "good";
		static final String EXCELLENCE  = "excellence";
		static final String OUTSTANDING = "outstanding";
	}

	/**
	 * Mostly single-bit flags: WAITING 1, READY 4, JOINING 8, SUBMIT 16, MARKED 32,
	 * UNJOIN_AND_FINISHED 64.
	 */
	public interface ELearningExamStatus{
		/**
		 * 不可用
		 */
		static final int DISABLED = 0;
		/**
		 * 等待考试
		 */
		static final int WAITING = 1;
		/**
		 * 进入考试（可作答）
		 */
		static final int JOINING = 1<<3;
		/**
		 * 考试结束 - 已交卷
		 */
		static final int SUBMIT = 1<<4;
		/**
		 * 考试结束 - 没有参与
		 */
		static final int UNJOIN_AND_FINISHED = 1<<6;
		/**
		 * 考试结束 - 已批阅
		 */
		static final int MARKED = 1<<5;
		/**
		 * Combines two flags: 16 | 64 = 80. Likewise MARKET_AND_FINISHED is 96 and PREPARE is 112.
		 */
		static final int SUBMIT_AND_FINISHED = SUBMIT | UNJOIN_AND_FINISHED;
		/**
		 * [没参与][已批阅]
		 */
		static final int MARKET_AND_FINISHED = UNJOIN_AND_FINISHED | MARKED;
		/**
		 * 考试开始
		 */
		static final int READY = 1<<2;
		/**
		 * 未知
		 */
		static final int PREPARE = SUBMIT | MARKED | UNJOIN_AND_FINISHED;
		/**
		 * 考试超时
		 */
		static final int TIMEOUT = 101;
	}

	/**
	 * Numeric type codes, spaced apart rather than consecutive.
	 */
	public interface ELearningQuestionType{
		int SINGLE_CHOICE = 10;
		int MULTIPLE_CHOICE = 15;
		int INDEFINITE_CHOICE = 18;
		int COMPLETION = 20;
		int SUBJECTIVITY = 25;
		int JUDGMENT = 30;
		int MATCHING = 40;
		int COMPLEX = 50;
	}

	/**
	 * The LOCAL/ codes share a prefix that sets them apart from the FEP/ and WAF/ codes.
	 */
	public interface FepErrorCode{
		static final String BAD_REQUEST = "BAD_REQUEST";
		static final String FORBIDDEN = "FEP/FORBIDDEN";
		static final String INVALID_SESSION_ID = "FEP/INVALID_SESSION_ID";
		static final String INTERNAL_SERVER_ERROR = "WAF/INTERNAL_SERVER_ERROR";
		static final String EXAM_NOT_EXIST = "FEP/EXAM_NOT_EXIST";
		static final String EXAM_INVALID = "FEP/EXAM_INVALID";
		static final String NEEDREADY_UNJOINANDFINISHED = "FEP/WAF/AUXO_EXAM_NEEDREADY_UNJOINANDFINISHED";
		static final String UPLOAD_EXAM_ATTACHMENT_ERROR = "LOCAL/UPLOAD_EXAM_ATTACHMENT_ERROR";
		static final String NETWORK_INVALID = "LOCAL/NETWORK_INVALID";
		static final String POST_ANSWER_ERROR = "LOCAL/POST_ANSWER_ERROR";

	}

	/**
	 * The values are not in workflow order: DONE is 1 while CORRECT, WRONG and INVALID are 5, 7
	 * and 9.
	 */
	public interface QuestionAnswerStatus{
		/** 未做 */
		static final int UNDO = 0;
		/** 正确答案 */
		static final int CORRECT = 5;
		/** 错误答案 */
		static final int WRONG = 7;
		/** 无效答案（非有效用户答案） */
		static final int INVALID = 9;
		/** 已作答 */
		static final int DONE = 1;
	}


	public interface CmpPageUri{
		/**
		 * Uses positional String.format placeholders, so the five arguments must come in this
		 * order: test type, exam id, course, exam name, session id.
		 */
		static final String PAGE_REPORT_URI = "cmp://com.nd.sdp.component.slp-student-android/report?test_type=%1$s&examId=%2$s&course=%3$s&examName=%4$s&session_id=%5$s";
	}

	public interface TermExamStatus{
		static final String READY = "Ready";
		static final String SUBMIT = "Submit";
		static final String REPORT_COMPLETED = "ReportCompleted";
		static final String UNJOIN_AND_FINISHED = "UnjoinAndFinished";
	}

	/**
	 * Same strings as TermExamStatus, but without an UNJOIN_AND_FINISHED state.
	 */
	public interface UnitExamStatus{
		static final String READY = "Ready";
		static final String SUBMIT = "Submit";
		static final String REPORT_COMPLETED = "ReportCompleted";
	}

}
