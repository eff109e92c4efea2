/*
 * Orders GameInfo entries for the manager list, first by a rank derived from play type with lower
 * rank first. Within equal rank, entries are ordered by timestamp, newest first.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.gm.model.GameInfo;

import java.util.Comparator;

/**
 * 任务优先级比较器
 */
class TaskOrderComparator implements Comparator {

    final GameManagerActivity activity;

    TaskOrderComparator(GameManagerActivity activity) {
        this.activity = activity;
    }

    private int getStatusRank(GameInfo game) {
        int rankIndex = 0;
        // Play types 1, 3 and 6 rank 1, play type 0 ranks 2, and 4 and 5 rank 3. Play type 2 ranks
        // 2 for source type 6 and 3 otherwise. Any other play type ranks 0 and sorts first.
        switch (game.getPlayType()) {
            case 3:
                rankIndex = 1;
                break;
            case 0:
                rankIndex = 2;
                break;
            case 1:
                rankIndex = 1;
                break;
            case 2:
                if (6 == game.getSourceType()) {
                    rankIndex = 2;
                } else {
                    rankIndex = 3;
                }

                break;
            case 4:
                rankIndex = 3;
                break;
            case 5:
                rankIndex = 3;
                break;
            case 6:
                rankIndex = 1;
                break;
        }
        return rankIndex;
    }

    public int compareTasks(GameInfo lhs, GameInfo rhs) {
        int lp = getStatusRank(lhs);
        int rp = getStatusRank(rhs);
        if (lp == rp) {
            // For example, timestamps 200 and 100 give a diff of 100, which returns -1 so the
            // later one sorts first. Comparing signs avoids casting the long difference to int.
            long diff = lhs.getTimestamp() - rhs.getTimestamp();
            if (diff > 0) {
                return -1;
            } else if (diff < 0) {
                return 1;
            } else {
                return 0;
            }
        } else if (lp > rp) {
            return 1;
        } else if (lp < rp) {
            return -1;
        }
        return 0;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareTasks((GameInfo) lhs, (GameInfo) rhs);
    }
}
