/*
 * Runs submitted Runnables one at a time, oldest first, on one background thread started by the
 * constructor. execute appends to a shared Vector and notifies the worker, which waits on its own
 * Thread object while the queue is empty. shutdown sets the kill flag and wakes the worker so its
 * loop ends.
 */
package utils;

import java.util.Vector;

public class SingleThread {
    private Vector<Runnable> task = new Vector<Runnable>();
    private Thread singleThread = null;
    private volatile boolean kill = false;

    private SingleThread()
    {
        singleThread = new Thread(){
            public void run()
            {
                while(!kill)
                {
                    if(task.size()==0) {
                        synchronized (singleThread) {
                            if (task.size() == 0) {
                                try {
                                    wait();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    // A wake-up from shutdown can leave the queue empty, so this rechecks before
                    // reading index 0.
                    if (task.size() == 0) {
                        continue;
                    }
                    Runnable j = task.get(0);
                    task.remove(j);
                    j.run();
                }
            }
        };
        singleThread.start();

    }

    public static SingleThread getInstance ()
    {
        // Each call builds a new instance with its own worker thread.
        return new SingleThread ();
    }

    public void execute (Runnable job)
    {

        synchronized (singleThread) {
            task.add(job);
            singleThread.notify();
        }
    }
    public void shutdown ()
    {
        synchronized (singleThread) {
            kill = true;
            singleThread.notify();
        }
    }

}
