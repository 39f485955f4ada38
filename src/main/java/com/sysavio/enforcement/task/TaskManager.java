/*
 * Process-wide Observable singleton that broadcasts a cancel signal: addTask registers an
 * Observer, and cancelAll marks the object changed and passes CANCEL_ALL to each registered
 * observer.
 */
package com.sysavio.enforcement.task;

import android.util.Log;

import java.util.Observable;
import java.util.Observer;

public class TaskManager extends Observable {

    private static final String TAG = "TaskManager";

    public static final Integer CANCEL_ALL = 1;
    private static TaskManager instance = new TaskManager();

    public static TaskManager getInstance() {
        return instance;
    }

    private TaskManager() {
    }

    /**
     * 取消所有后台访问网络的Task
     */
    public void cancelAll() {
        Log.d(TAG, "取消所有后台进程");
        // Without setChanged, java.util.Observable's notifyObservers sends nothing.
        setChanged();
        notifyObservers(CANCEL_ALL);
    }

    /**
     * 向管理器添加一个后台任务.用以管理
     *
     * @param task 后台任务
     */
    public void addTask(Observer task) {
        super.addObserver(task);
    }

}
