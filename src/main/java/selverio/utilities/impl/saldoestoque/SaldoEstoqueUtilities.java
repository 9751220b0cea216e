/*
 * Wraps the own-stock balance procedure for callers that hold entities rather than ids. Each
 * public method turns each entity into its identifier and each enum into its int code, then passes
 * them to one DAOSaldoEstProprio query fetched anew per call. Single-item lookups whose DAO call
 * expects a range pass one identifier as both ends of it. List lookups pass the caller's two ends.
 * The class has no fields, so its static helpers can be called in any order.
 */
package selverio.utilities.impl.saldoestoque;

import java.util.Date;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.dao.impl.DAOSaldoEstProprio;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.impl.SaldoEstoqueGeral;
import selverio.model.impl.SaldoEstoqueGeralBasico;
import selverio.model.vo.CentroEstoque;
import selverio.model.vo.Empresa;
import selverio.model.vo.GradeCor;
import selverio.model.vo.LoteFabricacao;
import selverio.model.vo.Produto;

/**
 * Stock balances of own stock, read through DAOSaldoEstProprio from the entities the callers
 * hold. A null entity leaves its filter open (null identifiers in the procedure).
 */
public class SaldoEstoqueUtilities {

	/**
	 * Looks the DAO up through the factory singleton on every call instead of keeping it in a
	 * field.
	 */
	private static DAOSaldoEstProprio getDAO() {
		return CoreDAOFactory.getInstance().getDAOSaldoEstProprio();
	}

	/**
	 * One overload per entity type, chosen at compile time by the argument's declared type; each
	 * maps null to null and otherwise returns the entity's own identifier.
	 */
	private static Long getId(Produto produto) {
		return produto != null ? produto.getIdentificador() : null;
	}

	private static Long getId(GradeCor gradeCor) {
		return gradeCor != null ? gradeCor.getIdentificador() : null;
	}

	private static Long getId(CentroEstoque centroEstoque) {
		return centroEstoque != null ? centroEstoque.getIdentificador() : null;
	}

	private static Long getId(LoteFabricacao loteFabricacao) {
		return loteFabricacao != null ? loteFabricacao.getIdentificador() : null;
	}

	private static Long getId(Empresa empresa) {
		return empresa != null ? empresa.getIdentificador() : null;
	}

	/**
	 * Average price of the product at the date; 0 when the product has no balance.
	 */
	public static Double findPrecoMedioPorProduto(Date data, Produto produto, Empresa empresa, EnumConstantsSaldoTIPOSALDO tipoSaldo, EnumConstantsSaldoQTD tipoQtde, EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento,
			Short tipoDisponibilidade, Short tipoEstoqueCentroEstoquePropTerc, Long idParceiro) throws ExceptionService {
		// Only converts the two entities and delegates, so both overloads share the zero fallback
		// below.
		return findPrecoMedioPorIdProduto(data, getId(produto), getId(empresa), tipoSaldo, tipoQtde, tipoCarregamento, tipoDisponibilidade, tipoEstoqueCentroEstoquePropTerc, idParceiro);
	}

	/**
	 * Average price of the product at the date; 0 when the product has no balance.
	 */
	public static Double findPrecoMedioPorIdProduto(Date data, Long idProduto, Long idEmpresa, EnumConstantsSaldoTIPOSALDO tipoSaldo, EnumConstantsSaldoQTD tipoQtde, EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento,
			Short tipoDisponibilidade, Short tipoEstoqueCentroEstoquePropTerc, Long idParceiro) throws ExceptionService {
		// Reading .value from tipoSaldo, tipoQtde and tipoCarregamento makes all three enums
		// required: a null one throws NullPointerException before the query runs. The Short
		// arguments and idParceiro pass through unchanged.
		SaldoEstoqueGeralBasico saldo = getDAO().findSaldoProdutoUnicoBasico(idProduto, data, idEmpresa, tipoSaldo.value, tipoQtde.value, tipoCarregamento.value, tipoDisponibilidade, tipoEstoqueCentroEstoquePropTerc, idParceiro);
		// A missing row and a row without an average both come back as 0.0, so a caller cannot
		// tell either from a real average of zero; for example, no balance for product 15 yields
		// 0.0.
		if (saldo == null || saldo.getValorMedio() == null) {
			return 0.0;
		}
		return saldo.getValorMedio();
	}

	/**
	 * Balance of one grade in one stock centre and lot; an empty SaldoEstoqueGeral when there is
	 * none.
	 */
	public static SaldoEstoqueGeral findSaldoGradeCentroEstoqueLote(Produto produto, GradeCor gradeCor, Date data, LoteFabricacao loteFabricacao, CentroEstoque centroEstoque, Empresa empresa, EnumConstantsSaldoTIPOSALDO tipoSaldo,
			EnumConstantsSaldoQTD tipoQtde, EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento, Short tipoDisponibilidade, Short tipoEstoqueCentroEstoquePropTerc, Long idParceiro) throws ExceptionService {
		try {
			// Every single identifier goes in as both start and end of its range, so product 15
			// becomes 15..15 and a null entity becomes null..null; the lot goes once. The DAO's
			// order (company, stock centre, grade) differs from this method's parameter order.
			return getDAO().findSaldoProdutoPorGradeCentroEstoqueLoteUnico(getId(produto), getId(produto), data, getId(empresa), getId(empresa), getId(centroEstoque), getId(centroEstoque), getId(gradeCor), getId(gradeCor),
					getId(loteFabricacao), tipoSaldo.value, tipoQtde.value, tipoCarregamento.value, tipoDisponibilidade, tipoEstoqueCentroEstoquePropTerc, idParceiro);
		} catch (ExceptionDatabase e) {
			// The database failure is rethrown as the service exception callers declare, keeping
			// its message and cause.
			throw new ExceptionService(e.getMessage(), e);
		}
	}

	/**
	 * Balances per product, grade, stock centre and lot in the given ranges; never null.
	 */
	public static List<SaldoEstoqueGeral> findSaldoGradeCentroEstoqueLoteLista(Produto produtoInicial, Produto produtoFinal, GradeCor gradeCorInicial, GradeCor gradeCorFinal, Date data, CentroEstoque centroEstoqueInicial,
			CentroEstoque centroEstoqueFinal, LoteFabricacao loteFabricacao, Empresa empresaInicial, Empresa empresaFinal, EnumConstantsSaldoTIPOSALDO tipoSaldo, EnumConstantsSaldoQTD tipoQtde,
			EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento, Short tipoDisponibilidade, Short tipoEstoqueCentroEstoquePropTerc, Long idParceiro) throws ExceptionService {
		try {
			// Arguments follow the DAO's order: product range, date, company range, stock-centre
			// range, grade range, lot, then the codes. All ranges are Long, so swapping two of
			// them here would still compile.
			return getDAO().findSaldoProdutoPorGradeCentroEstoqueLoteLista(getId(produtoInicial), getId(produtoFinal), data, getId(empresaInicial), getId(empresaFinal), getId(centroEstoqueInicial), getId(centroEstoqueFinal),
					getId(gradeCorInicial), getId(gradeCorFinal), getId(loteFabricacao), tipoSaldo.value, tipoQtde.value, tipoCarregamento.value, tipoDisponibilidade, tipoEstoqueCentroEstoquePropTerc, idParceiro);
		} catch (ExceptionDatabase e) {
			throw new ExceptionService(e.getMessage(), e);
		}
	}

	/**
	 * Balances per product in the given ranges; never null.
	 */
	public static List<SaldoEstoqueGeral> findSaldoProdutoLista(Produto produtoInicial, Produto produtoFinal, Date data, Empresa empresaInicial, Empresa empresaFinal, EnumConstantsSaldoTIPOSALDO tipoSaldo, EnumConstantsSaldoQTD tipoQtde,
			EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento, Short tipoDisponibilidade, Short tipoEstoqueCentroEstoquePropTerc, Long idParceiro) throws ExceptionService {
		// Only the product and company ranges filter here; grade, stock centre and lot are not
		// passed.
		return getDAO().findSaldoProduto(getId(produtoInicial), getId(produtoFinal), data, getId(empresaInicial), getId(empresaFinal), tipoSaldo.value, tipoQtde.value, tipoCarregamento.value, tipoDisponibilidade,
				tipoEstoqueCentroEstoquePropTerc, idParceiro);
	}

	/**
	 * Balance of a product (and grade, if given) in one stock centre; null when there is none.
	 */
	public static SaldoEstoqueGeralBasico findSaldoGradeCorCentroEstoqueBasico(Produto produto, GradeCor gradeCor, Date data, CentroEstoque centroEstoque, Empresa empresa, EnumConstantsSaldoTIPOSALDO tipoSaldo, EnumConstantsSaldoQTD tipoQtde,
			EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento, Short tipoDisponibilidade, Short tipoEstoqueCentroEstoquePropTerc, Long idParceiro) throws ExceptionService {
		// This DAO call takes single identifiers, not start and end pairs, so each id goes once.
		return getDAO().findSaldoProdutoPorGradeCentroEstoqueUnicoBasico(getId(produto), data, getId(empresa), getId(gradeCor), getId(centroEstoque), tipoSaldo.value, tipoQtde.value, tipoCarregamento.value, tipoDisponibilidade,
				tipoEstoqueCentroEstoquePropTerc, idParceiro);
	}

	/**
	 * Balances per product, grade and stock centre in the given ranges; never null.
	 */
	public static List<SaldoEstoqueGeralBasico> findSaldoGradeCorCentroEstoqueListaBasico(Produto produtoInicial, Produto produtoFinal, GradeCor gradeCorInicial, GradeCor gradeCorFinal, Date data, CentroEstoque centroEstoqueInicial,
			CentroEstoque centroEstoqueFinal, Empresa empresaInicial, Empresa empresaFinal, EnumConstantsSaldoTIPOSALDO tipoSaldo, EnumConstantsSaldoQTD tipoQtde, EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento,
			Short tipoDisponibilidade, Short tipoEstoqueCentroEstoquePropTerc, Long idParceiro) throws ExceptionService {
		// Ranges go in pairs, with grade before stock centre as the DAO expects; a null start or
		// end passes through as null.
		return getDAO().findSaldoProdutoPorGradeCentroEstoqueBasico(getId(produtoInicial), getId(produtoFinal), data, getId(empresaInicial), getId(empresaFinal), getId(gradeCorInicial), getId(gradeCorFinal),
				getId(centroEstoqueInicial), getId(centroEstoqueFinal), tipoSaldo.value, tipoQtde.value, tipoCarregamento.value, tipoDisponibilidade, tipoEstoqueCentroEstoquePropTerc, idParceiro);
	}
}
