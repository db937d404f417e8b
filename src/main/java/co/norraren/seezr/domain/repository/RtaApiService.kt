/*
 * Declares the Retrofit HTTP endpoints for online car buying: orders, checkout payments,
 * dealership loan and insurance applications, delivery, financing, and UAE Pass code exchange and
 * user registration. Each method returns an RxJava Single, so no request is sent until a caller
 * subscribes, and the Single then emits one parsed response or an error. Most order mutations
 * answer with the updated order inside ObjectResponse, so a caller can refresh its order state
 * from whichever call it just made. Path values are substituted into the URL, and @Body objects
 * are serialized by the converter the Retrofit instance was built with.
 */
package co.norraren.seezr.domain.repository

import co.norraren.seezr.domain.models.requests.CreateOrderRequestBody
import co.norraren.seezr.domain.models.requests.DeliveryRequestBody
import co.norraren.seezr.domain.models.requests.InsuranceFormRequestBody
import co.norraren.seezr.domain.models.requests.LoanFormRequestBody
import co.norraren.seezr.domain.models.requests.PayCheckoutRequestBody
import co.norraren.seezr.domain.models.requests.RegisterUaePassUserRequestBody
import co.norraren.seezr.domain.models.requests.UaePassCodeExchangeRequestBody
import co.norraren.seezr.domain.models.requests.UpdateFinancingOptionBody
import co.norraren.seezr.domain.models.responses.onlinebuying.DebugCardToken
import co.norraren.seezr.domain.models.responses.onlinebuying.ExchangeCodeResponse
import co.norraren.seezr.domain.models.responses.onlinebuying.ObjectResponse
import co.norraren.seezr.domain.models.responses.onlinebuying.ObjectsResponse
import co.norraren.seezr.domain.models.responses.onlinebuying.OrderResponse
import co.norraren.seezr.domain.models.responses.onlinebuying.PayCheckoutResponse
import co.norraren.seezr.domain.models.responses.onlinebuying.RegisterUaePassUserResponse
import co.norraren.seezr.domain.models.responses.onlinebuying.Transaction

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface RtaApiService {
    /**
     * Every path starts with a slash, so Retrofit resolves it against the host root of the base
     * URL and drops any path segment the base URL carries.
     */
    @GET("/erp/v2/online-sales/orders/")
    fun getOrders(): Single<ObjectsResponse<List<OrderResponse>>>

    @GET("/erp/v2/online-sales/orders/{orderId}")
    fun getOrder(@Path("orderId") orderId: String): Single<ObjectResponse<OrderResponse>>

    @POST("/erp/v2/online-sales/orders/{orderId}/confirm")
    fun confirmDeposit(@Path("orderId") orderId: String): Single<ObjectResponse<OrderResponse>>

    @POST("/erp/v2/online-sales/orders/{orderId}/finalize")
    fun finalizeOrder(@Path("orderId") orderId: String): Single<ObjectResponse<OrderResponse>>

    /**
     * Shares the collection URL with getOrders; only the HTTP method (POST versus GET) tells the
     * two apart.
     */
    @POST("/erp/v2/online-sales/orders/")
    fun createOrder(@Body requestBody: CreateOrderRequestBody): Single<ObjectResponse<OrderResponse>>

    @POST("/erp/v2/payments/checkout/pay")
    fun payCheckout(@Body requestBody: PayCheckoutRequestBody): Single<ObjectResponse<PayCheckoutResponse>>

    @GET("/erp/v2/payments/checkout/transactions/{transaction_id}")
    fun getTransaction(@Path("transaction_id") transactionId: Int): Single<ObjectResponse<Transaction>>

    /**
     * Unlike the other calls, this one deserializes straight into DebugCardToken rather than an
     * ObjectResponse wrapper.
     */
    @GET("/erp/v2/checkout_com/card-token")
    fun getDebugCardToken(): Single<DebugCardToken>

    @POST("/erp/v2/online-sales/orders/{orderId}/financing/dealership/loan/applications/")
    fun sendLoanApplication(
        @Path("orderId") orderId: String,
        @Body requestBody: LoanFormRequestBody
    ): Single<ObjectResponse<OrderResponse>>

    @POST("/erp/v2/online-sales/orders/{order_id}/insurance/applications/")
    fun sendInsuranceApplication(
        @Path("order_id") orderId: String,
        @Body requestBody: InsuranceFormRequestBody
    ): Single<ObjectResponse<OrderResponse>>

    @POST("/erp/v2/uaepass/exchange-code")
    fun exchangeUaePassCode(
        @Body requestBody: UaePassCodeExchangeRequestBody
    ): Single<ObjectResponse<ExchangeCodeResponse>>

    @POST("/erp/v2/uaepass/user/register")
    fun registerUaePassUser(
        @Body requestBody: RegisterUaePassUserRequestBody
    ): Single<ObjectResponse<RegisterUaePassUserResponse>>

    /**
     * PUT sends the whole DeliveryRequestBody for the order and receives the resulting order back.
     */
    @PUT("/erp/v2/online-sales/orders/{orderId}/delivery")
    fun applyDelivery(
        @Path("orderId") orderId: String,
        @Body requestBody: DeliveryRequestBody
    ): Single<ObjectResponse<OrderResponse>>

    @PUT("/erp/v2/online-sales/orders/{orderId}/financing")
    fun updateFinancingOption(
        @Path("orderId") orderId: String,
        @Body requestBody: UpdateFinancingOptionBody
    ): Single<ObjectResponse<OrderResponse>>
}
