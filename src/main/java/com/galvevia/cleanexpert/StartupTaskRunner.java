package com.galvevia.cleanexpert;

/**
 * Runs the initialisation steps that need the privacy consent, one after the other on a
 * background thread (some of them read remote config or device ids).
 */
public class StartupTaskRunner {

    public static void runTasks() {
        // Order matters, because each step starts only after the previous one returns.
        // OaidInitTask therefore finishes before the config steps.
        final StartupTask[] tasks = {new OaidInitTask(), new RemoteConfigInitTask(), new ConfigInitTask(),
                new KeyMigrationTask(), new AlCodeTask()};
        ThreadPoolHolder.executor.execute(new Runnable() {
            @Override
            public void run() {
                for (StartupTask task : tasks) {
                    try {
                        task.run();
                    } catch (Throwable e) {
                        // A failing step is logged and skipped, and the later steps still run.
                        // Catching Throwable also covers errors, not just exceptions.
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
