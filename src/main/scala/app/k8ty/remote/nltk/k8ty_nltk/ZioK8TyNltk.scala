/*
 * Exposes a gRPC service of four unary calls in ZIO form, each taking a Request and yielding a
 * Response or failing with an io.grpc.Status. On the server side, genericBindable turns an
 * implementation of ZK8tyNLTK into a ServerServiceDefinition by registering one handler per method
 * descriptor from K8tyNLTKGrpc. Each handler builds the call's environment from its
 * RequestContext. transformableService rewrites a service by passing every method's effect through
 * a ZTransform. On the client side, managed opens a ZService over a managed channel, live wraps it
 * as a ZLayer, and the accessor methods read that client from the environment.
 */
package app.k8ty.remote.nltk.k8ty_nltk

object ZioK8TyNltk {
  /**
   * Contravariant in R and Context, so an implementation that needs less environment fits where
   * more is offered; every method's effect needs both together.
   */
  trait ZK8tyNLTK[-R, -Context] extends scalapb.zio_grpc.ZGeneratedService[R, Context, ZK8tyNLTK] {
    def sentTokenize(request: app.k8ty.remote.nltk.k8ty_nltk.Request): zio.ZIO[R with Context, io.grpc.Status, app.k8ty.remote.nltk.k8ty_nltk.Response]
    def wordTokenize(request: app.k8ty.remote.nltk.k8ty_nltk.Request): zio.ZIO[R with Context, io.grpc.Status, app.k8ty.remote.nltk.k8ty_nltk.Response]
    def stem(request: app.k8ty.remote.nltk.k8ty_nltk.Request): zio.ZIO[R with Context, io.grpc.Status, app.k8ty.remote.nltk.k8ty_nltk.Response]
    def stopWords(request: app.k8ty.remote.nltk.k8ty_nltk.Request): zio.ZIO[R with Context, io.grpc.Status, app.k8ty.remote.nltk.k8ty_nltk.Response]
  }

  object ZK8tyNLTK {
    implicit val transformableService: scalapb.zio_grpc.TransformableService[ZK8tyNLTK] =
      new scalapb.zio_grpc.TransformableService[ZK8tyNLTK] {
        // Builds a new service whose every method delegates to self and passes the resulting
        // effect through f.effect, which changes both the environment and the context types the
        // same way for all four methods.
        def transform[R, C, R1, C1](self: ZK8tyNLTK[R, C], f: scalapb.zio_grpc.ZTransform[R with C, io.grpc.Status, R1 with C1]): ZK8tyNLTK[R1, C1] =
          new ZK8tyNLTK[R1, C1] {
            def sentTokenize(request: app.k8ty.remote.nltk.k8ty_nltk.Request): zio.ZIO[R1 with C1, io.grpc.Status, app.k8ty.remote.nltk.k8ty_nltk.Response] = f.effect(self.sentTokenize(request))
            def wordTokenize(request: app.k8ty.remote.nltk.k8ty_nltk.Request): zio.ZIO[R1 with C1, io.grpc.Status, app.k8ty.remote.nltk.k8ty_nltk.Response] = f.effect(self.wordTokenize(request))
            def stem(request: app.k8ty.remote.nltk.k8ty_nltk.Request): zio.ZIO[R1 with C1, io.grpc.Status, app.k8ty.remote.nltk.k8ty_nltk.Response] = f.effect(self.stem(request))
            def stopWords(request: app.k8ty.remote.nltk.k8ty_nltk.Request): zio.ZIO[R1 with C1, io.grpc.Status, app.k8ty.remote.nltk.k8ty_nltk.Response] = f.effect(self.stopWords(request))
          }
      }
    
    
    /**
     * Implicit conversion that gives any ZK8tyNLTK the operators of TransformableServiceOps, which
     * rely on transformableService above.
     */
    implicit def ops[R, C](service: ZK8tyNLTK[R, C]): scalapb.zio_grpc.TransformableService.TransformableServiceOps[ZK8tyNLTK, R, C] = new scalapb.zio_grpc.TransformableService.TransformableServiceOps(service)

    implicit val genericBindable: scalapb.zio_grpc.GenericBindable[ZK8tyNLTK] = new scalapb.zio_grpc.GenericBindable[ZK8tyNLTK] {
      def bind[R, C](serviceImpl: ZK8tyNLTK[R, C], env: zio.Has[scalapb.zio_grpc.RequestContext] => R with C): zio.URIO[R, io.grpc.ServerServiceDefinition] =
        // Captures the runtime for R first, because each unaryCallHandler needs it to run the
        // method's effect when a call arrives.
        zio.ZIO.runtime[R].map {
          implicit runtime =>
            // Each addMethod pairs a descriptor with a handler that calls the matching
            // implementation method and narrows its environment with provideSome(env), which
            // builds R with C from the per-call RequestContext.
            io.grpc.ServerServiceDefinition.builder(K8tyNLTKGrpc.SERVICE)
            .addMethod(
              K8tyNLTKGrpc.METHOD_SENT_TOKENIZE,
              scalapb.zio_grpc.server.ZServerCallHandler.unaryCallHandler(runtime, ((t: app.k8ty.remote.nltk.k8ty_nltk.Request) => serviceImpl.sentTokenize(t).provideSome(env)))
            )
            .addMethod(
              K8tyNLTKGrpc.METHOD_WORD_TOKENIZE,
              scalapb.zio_grpc.server.ZServerCallHandler.unaryCallHandler(runtime, ((t: app.k8ty.remote.nltk.k8ty_nltk.Request) => serviceImpl.wordTokenize(t).provideSome(env)))
            )
            .addMethod(
              K8tyNLTKGrpc.METHOD_STEM,
              scalapb.zio_grpc.server.ZServerCallHandler.unaryCallHandler(runtime, ((t: app.k8ty.remote.nltk.k8ty_nltk.Request) => serviceImpl.stem(t).provideSome(env)))
            )
            .addMethod(
              K8tyNLTKGrpc.METHOD_STOP_WORDS,
              scalapb.zio_grpc.server.ZServerCallHandler.unaryCallHandler(runtime, ((t: app.k8ty.remote.nltk.k8ty_nltk.Request) => serviceImpl.stopWords(t).provideSome(env)))
            )
            .build()
        }
    }
  }
  
  /**
   * K8tyNLTK needs no environment and no context, while RK8tyNLTK needs R but no context.
   */
  type K8tyNLTK = ZK8tyNLTK[Any, Any]
  type RK8tyNLTK[R] = ZK8tyNLTK[R, Any]
  /**
   * Receives the per-call RequestContext as its context, which genericBindable passes to env.
   */
  type RCK8tyNLTK[R] = ZK8tyNLTK[R, zio.Has[scalapb.zio_grpc.RequestContext]]
  
  /**
   * The client lives in the environment as a Has of a Service that needs nothing further.
   */
  type K8tyNLTKClient = zio.Has[K8tyNLTKClient.Service]
  
  object K8tyNLTKClient {
    trait ZService[R] {
      def sentTokenize(request: app.k8ty.remote.nltk.k8ty_nltk.Request): zio.ZIO[R, io.grpc.Status, app.k8ty.remote.nltk.k8ty_nltk.Response]
      def wordTokenize(request: app.k8ty.remote.nltk.k8ty_nltk.Request): zio.ZIO[R, io.grpc.Status, app.k8ty.remote.nltk.k8ty_nltk.Response]
      def stem(request: app.k8ty.remote.nltk.k8ty_nltk.Request): zio.ZIO[R, io.grpc.Status, app.k8ty.remote.nltk.k8ty_nltk.Response]
      def stopWords(request: app.k8ty.remote.nltk.k8ty_nltk.Request): zio.ZIO[R, io.grpc.Status, app.k8ty.remote.nltk.k8ty_nltk.Response]
    }
    
    type Service = ZService[Any]
    
    /**
     * Each of the four accessors reads the client from the K8tyNLTKClient environment and forwards
     * the request, so callers need only the layer built by live.
     */
    def sentTokenize(request: app.k8ty.remote.nltk.k8ty_nltk.Request): zio.ZIO[K8tyNLTKClient, io.grpc.Status, app.k8ty.remote.nltk.k8ty_nltk.Response] =
      zio.ZIO.accessM(_.get.sentTokenize(request))
    def wordTokenize(request: app.k8ty.remote.nltk.k8ty_nltk.Request): zio.ZIO[K8tyNLTKClient, io.grpc.Status, app.k8ty.remote.nltk.k8ty_nltk.Response] =
      zio.ZIO.accessM(_.get.wordTokenize(request))
    def stem(request: app.k8ty.remote.nltk.k8ty_nltk.Request): zio.ZIO[K8tyNLTKClient, io.grpc.Status, app.k8ty.remote.nltk.k8ty_nltk.Response] =
      zio.ZIO.accessM(_.get.stem(request))
    def stopWords(request: app.k8ty.remote.nltk.k8ty_nltk.Request): zio.ZIO[K8tyNLTKClient, io.grpc.Status, app.k8ty.remote.nltk.k8ty_nltk.Response] =
      zio.ZIO.accessM(_.get.stopWords(request))
    
    /**
     * Maps the managed channel into a ZService, so the channel stays open for the Managed's
     * lifetime and is released with it. headers is an effect that is run again for every call, so
     * each call gets metadata of its own.
     */
    def managed[R](
      managedChannel: scalapb.zio_grpc.ZManagedChannel[R],
      options: io.grpc.CallOptions = io.grpc.CallOptions.DEFAULT,
      headers: zio.UIO[scalapb.zio_grpc.SafeMetadata] = scalapb.zio_grpc.SafeMetadata.make
    ): zio.Managed[Throwable, ZService[R]] =
      managedChannel.map {
        channel =>
          new ZService[R] {
            // Runs headers first, then makes one unary call on the channel with that metadata and
            // the given options. The other three methods differ only in their descriptor.
            def sentTokenize(request: app.k8ty.remote.nltk.k8ty_nltk.Request): zio.ZIO[R, io.grpc.Status, app.k8ty.remote.nltk.k8ty_nltk.Response] = headers.flatMap(
              scalapb.zio_grpc.client.ClientCalls.unaryCall(channel, K8tyNLTKGrpc.METHOD_SENT_TOKENIZE, options, _, request)
            )
            def wordTokenize(request: app.k8ty.remote.nltk.k8ty_nltk.Request): zio.ZIO[R, io.grpc.Status, app.k8ty.remote.nltk.k8ty_nltk.Response] = headers.flatMap(
              scalapb.zio_grpc.client.ClientCalls.unaryCall(channel, K8tyNLTKGrpc.METHOD_WORD_TOKENIZE, options, _, request)
            )
            def stem(request: app.k8ty.remote.nltk.k8ty_nltk.Request): zio.ZIO[R, io.grpc.Status, app.k8ty.remote.nltk.k8ty_nltk.Response] = headers.flatMap(
              scalapb.zio_grpc.client.ClientCalls.unaryCall(channel, K8tyNLTKGrpc.METHOD_STEM, options, _, request)
            )
            def stopWords(request: app.k8ty.remote.nltk.k8ty_nltk.Request): zio.ZIO[R, io.grpc.Status, app.k8ty.remote.nltk.k8ty_nltk.Response] = headers.flatMap(
              scalapb.zio_grpc.client.ClientCalls.unaryCall(channel, K8tyNLTKGrpc.METHOD_STOP_WORDS, options, _, request)
            )
          }
      }
    
    /**
     * Provides the R obtained while the layer is built to the channel before calling managed, so
     * the Service in the layer needs no environment; failures to open the channel surface as the
     * layer's Throwable.
     */
    def live[R](
      managedChannel: scalapb.zio_grpc.ZManagedChannel[R],
      options: io.grpc.CallOptions = io.grpc.CallOptions.DEFAULT,
      headers: zio.UIO[scalapb.zio_grpc.SafeMetadata] = scalapb.zio_grpc.SafeMetadata.make
    ): zio.ZLayer[R, Throwable, K8tyNLTKClient] = zio.ZLayer.fromFunctionManaged(
      (r: R) => managed(managedChannel.map(_.provide(r)), options, headers)
    )
  }
}
