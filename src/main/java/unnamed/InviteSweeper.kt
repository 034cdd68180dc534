/*
 * Sorts ledger rows in one pass into active entries for the current user, entries past their grace
 * period, and tombstoned entries old enough to purge. These become the three lists of a Request.
 * Rows kept by id, kept through a non-empty group, or skipped appear in none of the lists. The
 * ledger listing runs on the io dispatcher.
 */
package unnamed

import java.util.ArrayList

/**
 * 邀请清注扫描：读取账本条目，分成三组返回——
 * 仍在宽限期内、标签与当前标签一致且 invitee 为当前用户的条目（排序后）、超过宽限期的条目、tombstone 超过一天的条目。
 */
class InviteSweeper(
    private val repository: PreservedTakeCleaner,
    private val userCode: String?,
) {
    /** 读取失败的集合按空集处理；skippedIds 读取失败时返回空 Request。 */
    suspend fun sweep(): Request {
        val fileIds = runCatching {
            withContext(DefaultDispatcher.io) { repository.ledger.listLedgerRows() }
        }.getOrDefault(emptySet())
        // This read is not wrapped in runCatching, so its failure propagates out of sweep.
        val keptIds = repository.keptIds()
        val keptGroups = runCatching { repository.keptGroups() }.getOrDefault(emptySet())
        val skippedIds = runCatching { repository.skippedIds() }
            .getOrElse { return Request(emptyList(), emptyList(), emptyList()) }
        // A failed read or a null tag leaves mine null below, so no entry becomes active.
        val currentTag = runCatching { repository.currentTag() }.getOrNull()

        // 单条读取失败时跳过该条；大小读取失败时按 0 处理
        val ledger = fileIds
            .mapNotNull { fileId ->
                runCatching { repository.ledger.readTakeLedgerEntry(fileId) }.getOrNull()?.let { m ->
                    val size = runCatching { repository.sizeOf(m.path) }.getOrDefault(0L)
                    TakeEntry(m.id, m.inviteeCode, m.path, size, m.receivedAt, m.groupId, m.updatedAt, m.tombstonedAt, m.tag)
                }
            }

        val now = repository.clock()
        val active = ArrayList<ActiveEntry>()
        val expired = ArrayList<TakeEntry>()
        val purgeable = ArrayList<TakeEntry>()
        for (entry in ledger) {
            // An empty groupId never counts as a kept group.
            if (entry.id !in keptIds && (entry.groupId.isEmpty() || entry.groupId !in keptGroups) && entry.id !in skippedIds) {
                val tombstonedAt = entry.tombstonedAt
                if (tombstonedAt != null) {
                    // tombstone 超过一天
                    if (now - tombstonedAt > 86400000L) {
                        purgeable.add(entry)
                    }
                    continue
                }
                // Zero-size entries, including those whose size read failed, are never expired or
                // active.
                if (entry.sizeBytes > 0L) {
                    // 带可解析标签的宽限期为 14 天，否则为 2 天
                    val tagged = TagParser.parse(entry.tag) != null
                    // Example: an untagged entry last updated 3 days ago (259200000 ms) exceeds
                    // 172800000 and expires, while a tagged entry of the same age stays.
                    if (now - entry.updatedAt > (if (tagged) 1209600000L else 172800000L)) {
                        expired.add(entry)
                        continue
                    }
                    val mine = TagParser.parse(currentTag)
                    if (mine != null && TagParser.parse(entry.tag) == mine) {
                        // A null userCode leaves active empty.
                        if (userCode != null && entry.inviteeCode == userCode) {
                            active.add(ActiveEntry(entry.id, entry.inviteeCode, entry.path, entry.sizeBytes, entry.receivedAt, entry.updatedAt))
                        }
                    }
                }
            }
        }

        // Only active is sorted; expired and purgeable keep the order of the ledger rows.
        return Request(active.sortedWith(EntryOrder(16)), expired, purgeable)
    }
}
