/*
 * Tests each service call end to end over a real loopback gRPC server. The sample text holds two
 * sentences, and its contraction and punctuation show how words are split. Every test goes through
 * call, which starts the server, connects a client and returns either the error status or the
 * tokens.
 */
package app.k8ty.remote.nltk

import app.k8ty.remote.nltk.k8ty_nltk.ZioK8TyNltk.K8tyNLTKClient
import app.k8ty.remote.nltk.k8ty_nltk.{Language, Request, Response}
import io.grpc.{ManagedChannelBuilder, ServerBuilder, Status}
import org.junit.Assert.assertEquals
import org.junit.Test
import scalapb.zio_grpc.{Server, ServerLayer, ServiceList, ZManagedChannel}
import zio.{Has, Runtime, ZIO}

class K8tyNltkServiceTest {
  private val text = "The cats aren't running. They sat on the mat!"

  // Serves K8tyNltkService as Main does, on a free loopback port, and makes the call through the client.
  private def call(
      method: Request => ZIO[K8tyNLTKClient, Status, Response],
      language: Language = Language.english,
      text: String = text
  ): Either[Status, Seq[String]] =
    Runtime.default.unsafeRun(
      ZIO
        .accessM[Has[Server.Service]](_.get.port)
        .flatMap { port =>
          // The server is built without TLS, so the channel must use plaintext.
          val channel = ZManagedChannel(ManagedChannelBuilder.forAddress("127.0.0.1", port).usePlaintext())
          // either turns a failed call into a Left, so unsafeRun does not throw and the error test
          // can read the status.
          method(Request(text, language)).either.provideLayer(K8tyNLTKClient.live(channel))
        }
        .provideLayer(ServerLayer.fromServiceList(ServerBuilder.forPort(0), ServiceList.add(K8tyNltkService)))
    ).map(_.tokens)

  @Test def sentTokenizeSplitsSentences(): Unit =
    assertEquals(Right(Seq("The cats aren't running.", "They sat on the mat!")), call(K8tyNLTKClient.sentTokenize))

  @Test def wordTokenizeGivesTreebankTokens(): Unit = {
    assertEquals(
      Right(Seq("The", "cats", "are", "n't", "running", ".", "They", "sat", "on", "the", "mat", "!")),
      call(K8tyNLTKClient.wordTokenize)
    )
    assertEquals(Right(Seq()), call(K8tyNLTKClient.wordTokenize, text = " "))
  }

  @Test def stemStemsEachWord(): Unit =
    // Stems keep their case, as "The" shows, and the contraction is split before stemming, so
    // "aren't" gives "ar" and "n't".
    assertEquals(
      Right(Seq("The", "cat", "ar", "n't", "run", ".", "Thei", "sat", "on", "the", "mat", "!")),
      call(K8tyNLTKClient.stem)
    )

  @Test def stopWordsKeepsTextOrderAndCase(): Unit =
    assertEquals(Right(Seq("The", "are", "n't", "They", "on", "the")), call(K8tyNLTKClient.stopWords))

  @Test def unrecognizedLanguageIsInvalidArgument(): Unit = {
    // get throws if the call succeeded instead, which fails the test.
    val status = call(K8tyNLTKClient.sentTokenize, Language.Unrecognized(7)).swap.toOption.get
    assertEquals(Status.Code.INVALID_ARGUMENT, status.getCode)
    assertEquals("unsupported language: 7", status.getDescription)
  }
}
