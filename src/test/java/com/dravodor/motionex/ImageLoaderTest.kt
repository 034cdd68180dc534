/*
 * Checks that the image loader built by MotionExApplication.newLoader fetches through the app's
 * HTTP client and decodes images. A local JDK HttpServer records each request's X-App-Build
 * header. It answers /task.png with a 3×2 PNG it makes on the spot, and answers every other path
 * with 404 and no body. The test loads one existing and one missing image.
 */
package com.dravodor.motionex

import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Images load through the loader the application builds: the app's OkHttp client, Android's decoder. */
@RunWith(RobolectricTestRunner::class)
class ImageLoaderTest {
    /**
     * Each request adds its X-App-Build header here, or null when the header is absent.
     */
    private val headers = mutableListOf<String?>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            headers += exchange.requestHeaders.getFirst("X-App-Build")
            val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
            val found = exchange.requestURI.path == "/task.png"
            // A length of -1 tells HttpServer that no body follows, which the 404 response needs.
            exchange.sendResponseHeaders(if (found) 200 else 404, if (found) png.size.toLong() else -1)
            if (found) exchange.responseBody.write(png)
            exchange.close()
        }
        // The server starts while the test instance is built, so it listens before the test runs;
        // stop in @After ends it with no delay.
        start()
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun taskImageIsFetchedWithTheAppClientAndDecoded() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as MotionExApplication
        val loader = app.newLoader(app)
        val base = "http://127.0.0.1:${server.address.port}"
        val result = loader.execute(ImageRequest.Builder(app).data("$base/task.png").build())
        assertTrue(result is SuccessResult)
        // The decoded size must match the 3×2 image the server wrote.
        assertEquals(3 to 2, result.image!!.width to result.image!!.height)
        // A single entry shows that one request was made before this point, and that it carried
        // the build header the app's client adds.
        assertEquals(listOf<String?>("433"), headers)
        assertTrue(loader.execute(ImageRequest.Builder(app).data("$base/missing.png").build()) is ErrorResult)
    }
}
