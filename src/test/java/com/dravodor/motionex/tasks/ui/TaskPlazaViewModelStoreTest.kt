/*
 * Checks that a TaskPlazaViewModel obtained through ViewModelProvider is kept per ViewModelStore,
 * and that clearing the store stops a refresh still in flight. Before each test the main
 * dispatcher is replaced with an UnconfinedTestDispatcher, so coroutines launched on it start at
 * once on the calling thread; after each test it is reset. The refresh therefore reaches the
 * suspended list() call before refresh() returns, and the flags can be asserted right away.
 */
package com.dravodor.motionex.tasks.ui

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.dravodor.motionex.tasks.model.TaskPage
import com.dravodor.motionex.tasks.model.TaskStatus
import com.dravodor.motionex.tasks.model.TasksRepository
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test

@OptIn(ExperimentalCoroutinesApi::class)
class TaskPlazaViewModelStoreTest {
    /** Never answers, so a refresh stays in flight. */
    private class PendingRepo : TasksRepository {
        /**
         * A new CompletableDeferred is never completed, so await() suspends until its coroutine is
         * cancelled.
         */
        override suspend fun list(status: TaskStatus): TaskPage = CompletableDeferred<TaskPage>().await()
        override suspend fun detail(id: String) = error("unused")
        override suspend fun accept(taskId: String) = error("unused")
    }

    @Before fun main() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After fun reset() = Dispatchers.resetMain()

    @Test
    fun modelIsKeptByItsStoreAndClearingTheStoreStopsItsLoad() {
        val store = ViewModelStore()
        val factory = TaskPlazaViewModel.Factory(PendingRepo())
        val vm = ViewModelProvider(store, factory)[TaskPlazaViewModel::class.java]
        // A second provider on the same store returns the kept instance for this class rather than
        // asking the factory for a new one.
        assertSame(vm, ViewModelProvider(store, factory)[TaskPlazaViewModel::class.java])

        vm.refresh()
        assertEquals(true, vm.isRefreshing.value)
        // Clearing the store clears the model, which cancels its viewModelScope. The asserts below
        // expect isRefreshing to go back to false and state to stay Loading, not turn into a
        // failure.
        store.clear()
        assertEquals(false, vm.isRefreshing.value)
        assertEquals(TaskPlazaViewModel.State.Loading, vm.state.value)
    }
}
