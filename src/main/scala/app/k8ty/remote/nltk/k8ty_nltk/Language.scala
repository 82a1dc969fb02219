/*
 * Models a protobuf enum for languages with one known case, english (wire number 0); any other
 * number is kept as Unrecognized so it is not lost when the message is read and written back.
 * fromValue turns numbers into cases, and asRecognized separates known cases from unknown ones.
 */
package app.k8ty.remote.nltk.k8ty_nltk

sealed abstract class Language(val value: _root_.scala.Int) extends _root_.scalapb.GeneratedEnum {
    type EnumType = Language

    def isenglish: _root_.scala.Boolean = false

    def companion: _root_.scalapb.GeneratedEnumCompanion[Language] = Language

    /**
     * The cast holds because english, the only case besides Unrecognized, mixes in Recognized.
     */
    final def asRecognized: _root_.scala.Option[app.k8ty.remote.nltk.k8ty_nltk.Language.Recognized] = if (this.isUnrecognized) _root_.scala.None else _root_.scala.Some(this.asInstanceOf[app.k8ty.remote.nltk.k8ty_nltk.Language.Recognized])
}

object Language extends _root_.scalapb.GeneratedEnumCompanion[Language] {
    sealed trait Recognized extends Language
    implicit def enumCompanion: _root_.scalapb.GeneratedEnumCompanion[Language] = this
    
    @SerialVersionUID(0L)
    case object english extends Language(0) with Language.Recognized {
        val index = 0
        val name = "english"
        override def isenglish: _root_.scala.Boolean = true
    }
    
    @SerialVersionUID(0L)
    final case class Unrecognized(unrecognizedValue: _root_.scala.Int) extends Language(unrecognizedValue) with _root_.scalapb.UnrecognizedEnum
    
    lazy val values = scala.collection.immutable.Seq(english)
    /**
     * For example, 0 gives english, while 3 gives Unrecognized(3), whose value stays 3.
     */
    def fromValue(__value: _root_.scala.Int): Language = __value match {
        case 0 => english
        case __other => Unrecognized(__other)
    }
    /**
     * Both descriptors are taken at index 0, so they depend on Language being the first enum in
     * the file's descriptor.
     */
    def javaDescriptor: _root_.com.google.protobuf.Descriptors.EnumDescriptor = K8TyNltkProto.javaDescriptor.getEnumTypes().get(0)
    def scalaDescriptor: _root_.scalapb.descriptors.EnumDescriptor = K8TyNltkProto.scalaDescriptor.enums(0)
}
