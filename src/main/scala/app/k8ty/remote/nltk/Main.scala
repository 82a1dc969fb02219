/*
 * Runs the gRPC server with K8tyNltkService as its only service.
 */
package app.k8ty.remote.nltk

import scalapb.zio_grpc.{ServerMain, ServiceList}

object Main extends ServerMain {
  def services = ServiceList.add(K8tyNltkService)
}
