package unnamed

import com.dravodor.motionex.config.AppConfigDto
import com.dravodor.motionex.config.AppConfigRepository
import com.dravodor.motionex.config.RecordingConfigDto

/** Fixture app config for local hosts: the local recording defaults and nothing else. */
class StubConfigApi(val id: Int) : AppConfigRepository {
    override suspend fun fetch(): AppConfigDto? = AppConfigDto(recording = RecordingConfigDto())
}
