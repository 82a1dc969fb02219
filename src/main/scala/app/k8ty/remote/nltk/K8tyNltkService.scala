/*
 * Serves four gRPC calls that each return a token list: sentences, Penn Treebank words, Porter
 * stems and stop words. Each call goes through answer, which checks the language before running a
 * token function on the text. The words function is built on sentences, and the stem and stop-word
 * calls are built on words.
 */
package app.k8ty.remote.nltk

import app.k8ty.remote.nltk.k8ty_nltk.{Language, Request, Response, ZioK8TyNltk}
import io.grpc.Status
import smile.nlp.dictionary.EnglishStopWords
import smile.nlp.stemmer.PorterStemmer
import smile.nlp.tokenizer.{PennTreebankTokenizer, SimpleSentenceSplitter}
import zio.{IO, ZIO}

object K8tyNltkService extends ZioK8TyNltk.K8tyNLTK {
  // The splitter answers a blank text with one empty sentence; that is no token.
  private def sentences(text: String): Seq[String] = SimpleSentenceSplitter.getInstance.split(text).toSeq.filter(_.nonEmpty)

  private def words(text: String): Seq[String] = sentences(text).flatMap(PennTreebankTokenizer.getInstance.split(_))

  /**
   * Any language other than english fails with INVALID_ARGUMENT and its numeric value, e.g.
   * Unrecognized(7) gives "unsupported language: 7"; the token function then never runs.
   */
  private def answer(request: Request)(tokens: String => Seq[String]): IO[Status, Response] =
    request.language match {
      case Language.english => ZIO.succeed(Response(tokens(request.text)))
      case other => ZIO.fail(Status.INVALID_ARGUMENT.withDescription(s"unsupported language: ${other.value}"))
    }

  def sentTokenize(request: Request): IO[Status, Response] = answer(request)(sentences)

  def wordTokenize(request: Request): IO[Status, Response] = answer(request)(words)

  // PorterStemmer keeps state while it stems, so each call takes its own.
  def stem(request: Request): IO[Status, Response] = answer(request)(words(_).map(new PorterStemmer().stem))

  def stopWords(request: Request): IO[Status, Response] =
    // Matching lowercases each word but returns it as written, so "The" stays "The".
    answer(request)(words(_).filter(word => EnglishStopWords.DEFAULT.contains(word.toLowerCase)))
}
