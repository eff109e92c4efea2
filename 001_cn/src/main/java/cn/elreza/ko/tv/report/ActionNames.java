/*
 * Translates the integer request ids that StatReporter sets on each request into the action-name
 * strings it passes to setPath; any id without a mapping comes back as "Unknown".
 */
package cn.elreza.ko.tv.report;

/**
 * Maps a request id to the action name used as the request path.
 * */
public class ActionNames {

    public static final String getActionName(int action) {
        // Ids at or below zero or above 32 return before the switch is reached, so the default
        // branch only catches unmapped ids inside that range.
        if (action <= 0 || action > 32) {
            return "Unknown";
        }

        switch (action) {
            case 1:
                return "Install";
            case 2:
                return "Launch";
            case 3:
                return "OfflineLaunch";
            case 4:
                return "Device";
            case 5:
                return "ClickGame";
            case 6:
                return "SearchGame";
            case 7:
                return "DownloadGameStart";
            case 8:
                return "DownloadGameFinish";
            case 9:
                return "DownloadGameCancel";
            case 10:
                return "Feedback";
            case 11:
                return "HomeClick";
            case 12:
                return "CategoryClick";
            case 13:
                return "GamepadMapping";
            case 14:
                return "StartGame";
            case 15:
                return "GamepadVirtualPlugin";
            case 16:
                return "GamepadPhysicalPlugin";
            case 17:
                return "StartLocalGame";
            case 18:
                return "QuitGame";
            case 19:
                return "KeywordClick";
            case 20:
                return "BattleUDPReport";
            case 21:
                return "BattleReport";
            // Case 22 is absent, so getActionName(22) falls through to the default and returns
            // "Unknown".
            case 23:
                return "ClickBattleHallSingle";
            case 24:
                return "ExerciseModeInExercise";
            case 25:
                return "NormalModeInExercise";
            // Ids 25 and 26 both yield "NormalModeInExercise", and ids 24 and 27 both yield
            // "ExerciseModeInExercise", so two request ids can share one path; StatReporter uses
            // 24 and 25 for chosen exercise modes and 26 and 27 for durations.
            case 26:
                return "NormalModeInExercise";
            case 27:
            	return "ExerciseModeInExercise";
			case 28:
				return "ToolbarClickSearch";
			case 29:
				return "ToolbarClickGamepad";
			case 30:
				return "ToolbarClickStorage";
			case 31:
				return "ChangeBattleRoom";
			case 32:
				return "ExitLevelModeGame";
            default:
                return "Unknown";
        }
    }
}
