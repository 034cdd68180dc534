/*
 * Drives TaskPlazaViewModel's states with a repository that answers list() from a queue: first a
 * network error, then one task, then an empty list. The main dispatcher is replaced with an
 * UnconfinedTestDispatcher, so each refresh() or retry() finishes its load before it returns, and
 * state can be asserted straight after. The test checks that Failed carries the error's message,
 * that retry() leads to Loaded, and that an empty page leads to Empty. It also checks that the
 * plaza asks for available tasks and that the refreshing flag is cleared.
 */
package com.dravodor.motionex.tasks.ui

import com.dravodor.motionex.api.TransportError
import com.dravodor.motionex.settlement.Money
import com.dravodor.motionex.tasks.model.CaptureTask
import com.dravodor.motionex.tasks.model.TaskPage
import com.dravodor.motionex.tasks.model.TaskStatus
import com.dravodor.motionex.tasks.model.TasksRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

@OptIn(ExperimentalCoroutinesApi::class)
class TaskPlazaViewModelTest {
    private val task = CaptureTask(id = "t1", status = TaskStatus.available, title = "Kitchen", reward = Money(50, "PTS"))

    /** Answers list() with the queued outcomes in turn. */
    private class Repo(vararg outcomes: Any) : TasksRepository {
        // Each list() call consumes one entry; a call past the end throws NoSuchElementException.
        val queue = ArrayDeque(outcomes.toList())
        // Keeps the status from the latest list() call, so the test can check which list the model
        // loads.
        var asked: TaskStatus? = null
        override suspend fun list(status: TaskStatus): TaskPage {
            asked = status
            val next = queue.removeFirst()
            if (next is Throwable) throw next
            // The cast to List<CaptureTask> is unchecked because generic types are erased at
            // runtime; an entry that is not a list makes it throw ClassCastException.
            @Suppress("UNCHECKED_CAST")
            return TaskPage(items = next as List<CaptureTask>)
        }
        override suspend fun detail(id: String) = error("unused")
        override suspend fun accept(taskId: String) = error("unused")
    }

    @Before fun main() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After fun reset() = Dispatchers.resetMain()

    @Test
    fun failureShowsItsMessageAndRetryLoadsTheAvailableTasks() {
        val repo = Repo(TransportError.Network("offline"), listOf(task), emptyList<CaptureTask>())
        val vm = TaskPlazaViewModel(repo)
        vm.refresh()
        // Failed holds the message of the thrown error, here "offline".
        assertEquals(TaskPlazaViewModel.State.Failed("offline"), vm.state.value)
        assertEquals(TaskStatus.available, repo.asked)
        // retry() consumes the second entry, the one-task list.
        vm.retry()
        assertEquals(TaskPlazaViewModel.State.Loaded(listOf(task)), vm.state.value)
        // The refreshing flag is false again once the load has finished.
        assertEquals(false, vm.isRefreshing.value)
        vm.refresh()
        // The third entry, an empty list, gives Empty and not Loaded with no items.
        assertEquals(TaskPlazaViewModel.State.Empty, vm.state.value)
    }
}
