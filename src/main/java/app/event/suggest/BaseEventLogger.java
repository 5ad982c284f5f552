/*
 * Gives suggestion loggers one shared reporting path: events go to AppEventLogger under
 * ue_base_user_experience, with the key as the action, and only while user experience is enabled.
 */
package app.event.suggest;

import com.bralerix.event.app.AppEventLogger;

import panel.ExtraPanelController;

/**
 * 基础事件记录器，提供共享能力供具体类型的记录器使用
 */
public class BaseEventLogger {
    /**
     * 上报事件，当用户体验打开时才上报
     */
    public final void logUserExperience(String key, AppEventLogger.EventParams params) {
        if (ExtraPanelController.isUserExperienceEnabled()) {
            AppEventLogger.logEvent("ue_base_user_experience", key, "ue_op_type_normal", params);
        }
    }
}
