/*
 * Loads a wallet, its payout methods and an optional withholding status in parallel, then
 * publishes the result as observable state. The tax status also feeds two eagerly shared flags
 * that say whether wise and crossmint payouts are allowed. Refreshes within 30 s of a successful
 * load are skipped unless forced. Payout-method changes run the API call first and then force a
 * reload.
 */
package com.dravodor.motionex.settlement

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Owns the fetch for the wallet screen (balance + payout-method list +
 * withholding status) and exposes the flags derived from the withholding
 * status.
 */
class WalletViewModel(
    private val api: WalletApi,
    private val taxFormApi: TaxFormApi?,
) : ViewModel() {

    /**
     * Stays Idle until the first refresh call, and then moves through Loading to either Loaded or
     * Failed.
     */
    sealed class State {
        data object Idle : State()
        data object Loading : State()
        data class Loaded(val data: WalletData) : State()
        data class Failed(val message: String) : State()
    }

    /**
     * The wallet and its payout methods as returned by the wallet endpoints.
     */
    data class WalletData(
        val wallet: Wallet,
        val methods: List<PayoutMethod>,
    ) {
        /**
         * Each of these lookups returns only the first method of its type, even if the list holds
         * more than one.
         */
        val stripeMethod: PayoutMethod? get() = methods.firstOrNull { it.methodType == PayoutMethodType.stripe }
        val wiseMethod: PayoutMethod? get() = methods.firstOrNull { it.methodType == PayoutMethodType.wise }
        val crossmintMethod: PayoutMethod? get() = methods.firstOrNull { it.methodType == PayoutMethodType.crossmint }

        // Prefers the verified default method, otherwise any verified one.
        val withdrawableMethod: PayoutMethod?
            get() = methods.firstOrNull { it.isDefault && it.verified }
                ?: methods.firstOrNull { it.verified }
    }

    private val _state = MutableStateFlow<State>(State.Idle)
    val state: StateFlow<State> = _state.asStateFlow()

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    private val _taxStatus = MutableStateFlow<WithholdingStatus?>(null)
    val taxStatus: StateFlow<WithholdingStatus?> = _taxStatus.asStateFlow()

    /**
     * Both flags start as false and keep their latest value whether or not anything is collecting
     * them.
     */
    val wiseAllowed: StateFlow<Boolean> = _taxStatus.map { it.allowsMethod(PayoutMethodType.wise) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val crossmintAllowed: StateFlow<Boolean> = _taxStatus.map { it.allowsMethod(PayoutMethodType.crossmint) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Written inside the launched coroutine but read by refresh on the caller's thread.
     */
    @Volatile
    private var lastLoadedAtMs: Long = 0

    fun refresh(force: Boolean = false) {
        val current = _state.value
        // Skip reloads within 30 s of the last successful load unless forced.
        if (!force &&
            current is State.Loaded &&
            System.currentTimeMillis() - lastLoadedAtMs in 0L until 30_000L
        ) return

        viewModelScope.launch {
            // Loading is shown only when there is no data yet. Otherwise the old data stays
            // visible while isRefreshing is true.
            if (_state.value !is State.Loaded) _state.value = State.Loading else _isRefreshing.value = true
            try {
                // If the wallet or methods call throws, coroutineScope cancels the sibling calls
                // and rethrows into the catch below.
                val results = coroutineScope {
                    val walletDeferred = async { api.wallet() }
                    val methodsDeferred = async { api.payoutMethods() }
                    // A tax failure becomes null, so it never fails the load. The result is also
                    // null when taxFormApi is absent.
                    val taxDeferred = async { runCatching { taxFormApi?.withholdingStatus() } }
                    val w: Wallet = walletDeferred.await()
                    val m: List<PayoutMethod> = methodsDeferred.await()
                    val t = taxDeferred.await().getOrNull()
                    Triple(w, m, t)
                }

                // A failed or absent tax fetch overwrites any earlier status with null.
                _taxStatus.value = results.third
                _state.value = State.Loaded(WalletData(wallet = results.first, methods = results.second))
                // The timestamp is set only on success, so a failed load never suppresses the next
                // refresh.
                lastLoadedAtMs = System.currentTimeMillis()
            } catch (e: Throwable) {
                // Falls back to the exception's class name when it has no message. The previous
                // data is discarded.
                _state.value = State.Failed(e.message ?: e.javaClass.simpleName)
            } finally {
                _isRefreshing.value = false
            }
        }
    }

    /** Makes [id] the default payout method, then reloads the wallet. */
    fun setDefaultPayoutMethod(id: String) = changeMethods { api.setDefaultPayoutMethod(id) }

    /** Deletes the payout method [id], then reloads the wallet. */
    fun deletePayoutMethod(id: String) = changeMethods { api.deletePayoutMethod(id) }

    private fun changeMethods(change: suspend () -> Unit) {
        viewModelScope.launch {
            try {
                change()
                // Forced so it bypasses the 30 s window. refresh launches its own coroutine, so
                // this call does not wait for the reload.
                refresh(force = true)
            } catch (e: Throwable) {
                _state.value = State.Failed(e.message ?: e.javaClass.simpleName)
            }
        }
    }

    /**
     * Ignores modelClass and builds a WalletViewModel every time.
     */
    class Factory(
        private val api: WalletApi,
        private val taxFormApi: TaxFormApi?,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            WalletViewModel(api, taxFormApi) as T
    }
}
