package com.dravodor.motionex.appcore

import ai.videobank.app.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AccountBalanceWallet
import androidx.compose.material.icons.outlined.FiberManualRecord
import androidx.compose.material.icons.outlined.Inbox
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * The first-sign-in pager: one [OnboardingPage] at a time with its page number, Next (Done on the
 * last page) and Skip on every page but the last; Done and Skip both call [onDone]. Without [items]
 * it shows the first sign-in's three pages: find a task, record it, get paid.
 */
@Composable
fun OnboardingScreen(items: List<OnboardingPage>?, onDone: () -> Unit) {
    val pages = items ?: listOf(
        OnboardingPage(Icons.Outlined.Inbox, stringResource(R.string.string_7f110072), stringResource(R.string.string_7f110071)),
        OnboardingPage(Icons.Outlined.FiberManualRecord, stringResource(R.string.string_7f110074), stringResource(R.string.string_7f110073)),
        OnboardingPage(Icons.Outlined.AccountBalanceWallet, stringResource(R.string.string_7f110076), stringResource(R.string.string_7f110075)),
    )
    val page = remember { mutableStateOf(0) }
    val current = pages.getOrNull(page.value)
    Column(Modifier.fillMaxSize().padding(24.dp), Arrangement.spacedBy(16.dp), Alignment.CenterHorizontally) {
        if (current != null) {
            Icon(current.icon, contentDescription = null)
            Text(current.title, style = MaterialTheme.typography.titleLarge)
            Text(current.body, style = MaterialTheme.typography.bodyMedium)
        }
        Text("${page.value + 1} / ${pages.size}")
        val last = page.value >= pages.size - 1
        Button(onClick = { if (last) onDone() else page.value += 1 }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(if (last) R.string.common_ok else R.string.common_next))
        }
        if (!last) TextButton(onClick = onDone, content = skipButtonContent)
    }
}

/** Label of the onboarding pager's Skip button. */
val skipButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.common_onboarding_skip_button)) }
