/*
 * Task2 whose execute does nothing, for callers needing an empty task.
 */
package ads.load;

import task.Task2;

public final class NoOpCallback implements Task2 {
    @Override
    public final void execute() {
    }
}
