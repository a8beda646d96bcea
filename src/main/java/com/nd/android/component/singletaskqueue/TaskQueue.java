/*
 * FIFO list of pending tasks in which put first removes any queued task with the same id, so the
 * newer task goes to the back and the older one is dropped.
 */
package com.nd.android.component.singletaskqueue;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务队列
 * - 相同id任务会被覆盖，如果被覆盖任务已经在执行，则会存在2个任务被执行
 *
 * @param <T>
 */
public final class TaskQueue<T extends BaseQueueTask> {
    private List<T> taskQuene = new ArrayList<>();

    /**
     * @return 第一个任务，如果任务队列不存在实体，则返回null
     */
    public T next() {
        if (taskQuene.isEmpty()) {
            return null;
        } else {
            return taskQuene.remove(0);
        }
    }

    /**
     * 移除任务
     *
     * @param taskId
     * @return
     */
    public boolean remove(String taskId) {
        // Returning inside the loop stops at the first match and avoids changing the list while
        // iterating it; a null task id throws NullPointerException.
        for (T task : taskQuene) {
            if (task.getTaskId().equals(taskId)) {
                return taskQuene.remove(task);
            }
        }
        return false;
    }

    /**
     * 添加任务
     *
     * @param task
     */
    public void put(T task) {
        if (task != null) {
            remove(task.getTaskId());
            taskQuene.add(task);
        }
    }

    /**
     * @return 队列任务数
     */
    public int size(){
        return taskQuene.size();
    }

    /**
     * 清空队列
     */
    public void clear(){
        taskQuene.clear();
    }
}
