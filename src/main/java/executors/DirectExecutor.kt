package executors

import java.util.concurrent.Executor

/**
 * Runs each command at once on the calling thread.
 */
enum class DirectExecutor : Executor {
    INSTANCE;

    override fun execute(command: Runnable) = command.run()
}
