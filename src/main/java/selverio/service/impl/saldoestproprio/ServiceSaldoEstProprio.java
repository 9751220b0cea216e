package selverio.service.impl.saldoestproprio;

import java.util.Date;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.model.impl.SaldoEstoqueGeral;
import selverio.model.impl.SaldoEstoqueGeralBasico;
import selverio.model.vo.Empresa;
import selverio.model.vo.Produto;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

/**
 * Balances of the own stock, read through DAOSaldoEstProprio (procedure SALDO_PRODUTO_DETALHADO).
 * The kinds of balance (tipoSaldo, tipoQtde, tipoCarregamento) are the values of
 * EnumConstantsSaldoTIPOSALDO, EnumConstantsSaldoQTD and EnumConstantsSaldoTIPOCARREGAMENTO. Each
 * public String constant holds the exact name of the method it pairs with.
 */
public class ServiceSaldoEstProprio extends CoreService {

	/**
	 * Each value must match its method name exactly. Renaming either one means renaming the other.
	 */
	public static final String FIND_PRECO_MEDIO_PRODUTO = "findPrecoMedioProduto";
	public static final String FIND_SALDO_GRADE_CENTRO_ESTOQUE_LOTE_PARAM_ADIC_LISTA = "findSaldoGradeCentroEstoqueLoteParamAdicLista";
	public static final String REPROCESSAR_ESTOQUE = "reprocessarEstoque";

	/**
	 * Average price of "produto" in "empresa" at "data"; 0 when the product has no balance.
	 */
	public Double findPrecoMedioProduto(CoreRequestContext request) {
		// produto and empresa are required, because getIdentificador is called on both of them
		// below. The casts need the exact boxed types: Integer for the tipo* values, Short for
		// tipoDisponibilidade and tipoEstoqueCentroEstoque, and Long for idParceiro. Storing an
		// Integer where a Short is read throws ClassCastException.
		Produto produto = (Produto) request.getAttribute("produto");
		Empresa empresa = (Empresa) request.getAttribute("empresa");
		Date data = (Date) request.getAttribute("data");
		Integer tipoSaldo = (Integer) request.getAttribute("tipoSaldo");
		Integer tipoQtde = (Integer) request.getAttribute("tipoQtde");
		Integer tipoCarregamento = (Integer) request.getAttribute("tipoCarregamento");
		Short tipoDisponibilidade = (Short) request.getAttribute("tipoDisponibilidade");
		Short tipoEstoqueCentroEstoque = (Short) request.getAttribute("tipoEstoqueCentroEstoque");
		Long idParceiro = (Long) request.getAttribute("idParceiro");

		SaldoEstoqueGeralBasico saldo = CoreDAOFactory.getInstance().getDAOSaldoEstProprio().findSaldoProdutoUnicoBasico(produto.getIdentificador(), data,
				empresa.getIdentificador(), tipoSaldo, tipoQtde, tipoCarregamento, tipoDisponibilidade, tipoEstoqueCentroEstoque, idParceiro);
		// A missing balance and a balance without an average price both come back as 0.0. The
		// caller cannot tell either case from a real average of zero.
		if (saldo == null || saldo.getValorMedio() == null) {
			return 0.0;
		}
		return saldo.getValorMedio();
	}

	/**
	 * Balances by product, grade, stock centre and lot at "data", one entry per grade and lot.
	 * Every range ("idProdutoInicial"/"idProdutoFinal", "idGradeInicial"/"idGradeFinal",
	 * "idCentroInicial"/"idCentroFinal", "idLocalizacaoInicial"/..., "idEspecieInicial"/...,
	 * "idSubEspecieInicial"/..., "idFabricanteInicial"/...) left unset does not filter. Never
	 * null.
	 */
	public List<SaldoEstoqueGeral> findSaldoGradeCentroEstoqueLoteParamAdicLista(CoreRequestContext request) throws ExceptionDatabase {
		// Every attribute may be absent and is then read as null. A present attribute must still
		// be the exact boxed type (Long, Integer or Short) or the cast throws.
		Long idEmpresaInicial = (Long) request.getAttribute("idEmpresaInicial");
		Long idEmpresaFinal = (Long) request.getAttribute("idEmpresaFinal");
		Date data = (Date) request.getAttribute("data");
		Integer tipoSaldo = (Integer) request.getAttribute("tipoSaldo");
		Integer tipoQtde = (Integer) request.getAttribute("tipoQtde");
		Integer tipoCarregamento = (Integer) request.getAttribute("tipoCarregamento");
		Short tipoDisponibilidade = (Short) request.getAttribute("tipoDisponibilidade");
		Short tipoEstoqueCentroEstoque = (Short) request.getAttribute("tipoEstoqueCentroEstoque");
		Long idParceiro = (Long) request.getAttribute("idParceiro");
		Long idProdutoInicial = (Long) request.getAttribute("idProdutoInicial");
		Long idProdutoFinal = (Long) request.getAttribute("idProdutoFinal");
		Long idGradeInicial = (Long) request.getAttribute("idGradeInicial");
		Long idGradeFinal = (Long) request.getAttribute("idGradeFinal");
		Long idCentroInicial = (Long) request.getAttribute("idCentroInicial");
		Long idCentroFinal = (Long) request.getAttribute("idCentroFinal");
		Long idLocalizacaoInicial = (Long) request.getAttribute("idLocalizacaoInicial");
		Long idLocalizacaoFinal = (Long) request.getAttribute("idLocalizacaoFinal");
		Long idFabricanteInicial = (Long) request.getAttribute("idFabricanteInicial");
		Long idFabricanteFinal = (Long) request.getAttribute("idFabricanteFinal");
		Long idEspecieInicial = (Long) request.getAttribute("idEspecieInicial");
		Long idEspecieFinal = (Long) request.getAttribute("idEspecieFinal");
		Long idSubEspecieInicial = (Long) request.getAttribute("idSubEspecieInicial");
		Long idSubEspecieFinal = (Long) request.getAttribute("idSubEspecieFinal");

		// The DAO takes its arguments in a different order from the reads above: product range,
		// data, company range, centre range, grade range, then the tipo* values. Adjacent Long
		// pairs can be swapped without a compile error. The argument after idGradeFinal is always
		// null here.
		return CoreDAOFactory.getInstance().getDAOSaldoEstProprio().findSaldoProdutoPorGradeCentroEstoqueLoteParamAdicionaisLista(idProdutoInicial, idProdutoFinal, data,
				idEmpresaInicial, idEmpresaFinal, idCentroInicial, idCentroFinal, idGradeInicial, idGradeFinal, null, tipoSaldo, tipoQtde, tipoCarregamento, idEspecieInicial,
				idEspecieFinal, idSubEspecieInicial, idSubEspecieFinal, idLocalizacaoInicial, idLocalizacaoFinal, idFabricanteInicial, idFabricanteFinal, tipoDisponibilidade,
				tipoEstoqueCentroEstoque, idParceiro);
	}

	/**
	 * Rewrites the daily balances (SALDO_EST_PROPRIO) from "data" on for the products
	 * "idProdutoInicial" to "idProdutoFinal" (PROCESSA_SALDO_ESTOQUE).
	 */
	public Object reprocessarEstoque(CoreRequestContext request) {
		// The casts require a Date and two Longs. The DAO result is returned as it stands.
		return CoreDAOFactory.getInstance().getDAOSaldoEstProprio().reprocessarEstoque((Date) request.getAttribute("data"),
				(Long) request.getAttribute("idProdutoInicial"), (Long) request.getAttribute("idProdutoFinal"));
	}
}
