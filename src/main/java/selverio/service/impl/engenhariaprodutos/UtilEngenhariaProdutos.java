package selverio.service.impl.engenhariaprodutos;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.impl.VOEngenhariaProdutos;
import selverio.model.vo.Empresa;
import selverio.model.vo.GradeCor;
import selverio.model.vo.GradeFormulaProduto;
import selverio.model.vo.ItemGradeFormulaProduto;
import selverio.model.vo.Produto;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import selverio.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

/**
 * Product engineering of the grade formulas idInicial to idFinal: the cost of producing
 * qtdeReferencia units, exploding each item that has an active formula of its own down to
 * nivelMax levels, once at the last entry cost of the materials and once at their average price
 * on dataConsulta. With tipoAnaliseCustoIndireto 1 the hours of the route, priced at the hourly
 * cost of each cell in the production cost analysis idAnaliseCusto, are added. With
 * carregarCapacidadeRoteiroApont 1 the capacity of the route (its standard hours for the
 * quantity, over the efficiency) and the hours already planned for the grade between dataInicial
 * and dataFinal are given too.
 */
class UtilEngenhariaProdutos {

	private final Date dataConsulta;
	private final Date dataInicial;
	private final Date dataFinal;
	private final Double qtdeReferencia;
	private final Integer nivelMax;
	private final Short tipoAnaliseCustoIndireto;
	private final Long idAnaliseCusto;
	private final Long idInicial;
	private final Long idFinal;
	private final Short carregarCapacidadeRoteiroApont;
	private final Empresa empresa;
	private final List<VOEngenhariaProdutos> cache;
	private final Double percEficiencia;
	/**
	 * {last entry cost, average price} per GradeCor identificador, kept for the life of this
	 * object, so a component used by several formulas is priced once.
	 */
	private final HashMap<Long, Double[]> custosUnitarios = new HashMap<Long, Double[]>();

	UtilEngenhariaProdutos(Date dataConsulta, Date dataInicial, Date dataFinal, Double qtdeReferencia, Integer nivelMax, Short tipoAnaliseCustoIndireto,
			Long idAnaliseCusto, Short tipoRel, Long idInicial, Long idFinal, Long idMoedaPadrao, Short carregarSaldosEstCache, Short carregarTabPrecos,
			Short carregarCapacidadeRoteiroApont, Empresa empresa, List<VOEngenhariaProdutos> cache, Double percEficiencia) {
		// Defaults: no date means today, a missing or non-positive quantity means 1, and a missing
		// nivelMax means 1, which prices the components of each formula without exploding them.
		this.dataConsulta = dataConsulta != null ? dataConsulta : new Date();
		this.dataInicial = dataInicial;
		this.dataFinal = dataFinal;
		this.qtdeReferencia = qtdeReferencia != null && qtdeReferencia > 0 ? qtdeReferencia : 1D;
		this.nivelMax = nivelMax != null ? nivelMax : 1;
		this.tipoAnaliseCustoIndireto = tipoAnaliseCustoIndireto;
		this.idAnaliseCusto = idAnaliseCusto;
		this.idInicial = idInicial;
		this.idFinal = idFinal;
		this.carregarCapacidadeRoteiroApont = carregarCapacidadeRoteiroApont;
		this.empresa = empresa;
		this.cache = cache;
		this.percEficiencia = percEficiencia;
	}

	List<VOEngenhariaProdutos> processData() throws ExceptionService {
		// Both bounds are inclusive; setLong takes primitives, so a missing idInicial or idFinal
		// fails on unboxing.
		List formulas = CoreBdUtil.getInstance().getSession()
				.createQuery(" from GradeFormulaProduto f where f.identificador between :inicial and :final order by f.identificador ")
				.setLong("inicial", idInicial).setLong("final", idFinal).list();
		List<VOEngenhariaProdutos> retorno = new ArrayList<VOEngenhariaProdutos>();
		for (Object o : formulas) {
			GradeFormulaProduto formula = (GradeFormulaProduto) o;
			Double[] custos = getCustoFormula(formula, qtdeReferencia, 1);
			VOEngenhariaProdutos vo = new VOEngenhariaProdutos();
			// The indirect cost does not depend on how materials are priced, so the same amount is
			// added to both totals.
			double indireto = getCustoIndireto(formula.getGradeCor());
			vo.setTotalGeralUltPrecoCusto(custos[0] + indireto);
			vo.setTotalGeralUltPrecoMedio(custos[1] + indireto);
			if (carregarCapacidadeRoteiroApont != null && carregarCapacidadeRoteiroApont.shortValue() == 1) {
				double horasPadrao = getHorasRoteiro(formula.getGradeCor()) * qtdeReferencia;
				// percEficiencia is a percentage: 80 gives 0.8, so 10 standard hours need a
				// capacity of 12.5; null or non-positive counts as 100.
				double eficiencia = percEficiencia != null && percEficiencia > 0 ? percEficiencia / 100 : 1D;
				vo.setCapacidadeRoteiro(horasPadrao / eficiencia);
				vo.setCapacidadeUtilizada(getHorasPlanejadas(formula.getGradeCor()));
			}
			retorno.add(vo);
			// The caller's list is appended to and never cleared, so results of several runs
			// accumulate in it.
			if (cache != null) {
				cache.add(vo);
			}
		}
		return retorno;
	}

	/**
	 * Cost of quantidade units of the formula's product: {at last entry cost, at average price}.
	 */
	private Double[] getCustoFormula(GradeFormulaProduto formula, double quantidade, int nivel) throws ExceptionService {
		double referencia = formula.getQuantidadeReferenciaProd() != null && formula.getQuantidadeReferenciaProd() > 0 ? formula.getQuantidadeReferenciaProd() : 1D;
		double custo = 0D;
		double medio = 0D;
		for (ItemGradeFormulaProduto item : formula.getItemGradeFormulaProduto()) {
			// Item quantities are per referencia units of product: quantity 2, 10% additional,
			// reference 10 and 50 units wanted give 2 × 1.1 × 50 / 10 = 11.
			double qtdItem = (item.getQuantidade() != null ? item.getQuantidade() : 0D) * (1 + (item.getPercAdicional() != null ? item.getPercAdicional() : 0D) / 100)
					* quantidade / referencia;
			Double[] unitario = getCustoUnitario(item.getGradeCor(), nivel);
			custo += qtdItem * unitario[0];
			medio += qtdItem * unitario[1];
		}
		return new Double[] {custo, medio};
	}

	/**
	 * Unit cost of a component: exploded through its own active formula while the level allows,
	 * otherwise its last entry cost and its average price.
	 */
	private Double[] getCustoUnitario(GradeCor gradeCor, int nivel) throws ExceptionService {
		// A sub-formula is priced for one unit, so its cost multiplies qtdItem like a unit price;
		// nivelMax 3 explodes at most two levels below the top formula, which also stops a formula
		// containing its own product.
		GradeFormulaProduto subFormula = nivel < nivelMax ? findFormulaAtiva(gradeCor) : null;
		// Only leaf prices are cached; an exploded component is recomputed each time it appears.
		if (subFormula != null) {
			return getCustoFormula(subFormula, 1D, nivel + 1);
		}
		Double[] custo = custosUnitarios.get(gradeCor.getIdentificador());
		if (custo != null) {
			return custo;
		}
		{
			Produto produto = gradeCor.getProdutoGrade().getProduto();
			HashMap ult = CoreDAOFactory.getInstance().getDAONotaFiscalTerceiros().findUltPrecoCustoData(produto.getIdentificador(), empresa.getIdentificador());
			Number ultCusto = (Number) ult.get("ULT_VALOR_CUSTO");
			Double precoMedio = SaldoEstoqueUtilities.findPrecoMedioPorProduto(dataConsulta, produto, empresa, EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO,
					EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR, (short) 9, (short) 1, null);
			// A missing last cost or average price counts as 0, so an unpriced component lowers
			// the total instead of stopping the run.
			custo = new Double[] {ultCusto != null ? ultCusto.doubleValue() : 0D, precoMedio != null ? precoMedio : 0D};
		}
		custosUnitarios.put(gradeCor.getIdentificador(), custo);
		return custo;
	}

	private GradeFormulaProduto findFormulaAtiva(GradeCor gradeCor) {
		List l = CoreBdUtil.getInstance().getSession()
				.createQuery(" from GradeFormulaProduto f where f.gradeCor = :grade and f.ativo = :sim order by f.identificador desc ")
				.setEntity("grade", gradeCor).setShort("sim", (short) 1).setMaxResults(1).list();
		return l.isEmpty() ? null : (GradeFormulaProduto) l.get(0);
	}

	/**
	 * Standard hours of the route of the product per unit.
	 */
	private double getHorasRoteiro(GradeCor gradeCor) {
		// Only the latest SubdivisaoOSProdLinhaProd of the grade (highest identificador) supplies
		// the route; its phase times are summed for one unit.
		Number horas = (Number) CoreBdUtil.getInstance().getSession()
				.createQuery(" select sum(f.tempoPadrao) from SubdivisaoOSProdLinhaProd s inner join s.roteiroProducao r inner join r.fasesProdutivas f "
						+ " where s.gradeCor = :grade and s.identificador = (select max(s2.identificador) from SubdivisaoOSProdLinhaProd s2 where s2.gradeCor = :grade) ")
				.setEntity("grade", gradeCor).uniqueResult();
		return horas != null ? horas.doubleValue() : 0D;
	}

	private double getHorasPlanejadas(GradeCor gradeCor) {
		// Without both dates no planned hours are given, rather than a sum over every date.
		if (dataInicial == null || dataFinal == null) {
			return 0D;
		}
		// Unlike the route hours, every subdivision dated in the range counts, each weighted by
		// its planned quantity: 100 units at 0.05 h give 5 h.
		Number horas = (Number) CoreBdUtil.getInstance().getSession()
				.createQuery(" select sum(s.quantidadePrevista * f.tempoPadrao) from SubdivisaoOSProdLinhaProd s inner join s.roteiroProducao r inner join r.fasesProdutivas f "
						+ " where s.gradeCor = :grade and s.dataPrevisao between :inicio and :fim ")
				.setEntity("grade", gradeCor).setDate("inicio", dataInicial).setDate("fim", dataFinal).uniqueResult();
		return horas != null ? horas.doubleValue() : 0D;
	}

	/**
	 * Indirect cost of qtdeReferencia units: the standard hours of each phase of the route priced
	 * at the hourly cost of its cell in the analysis.
	 */
	private double getCustoIndireto(GradeCor gradeCor) {
		if (tipoAnaliseCustoIndireto == null || tipoAnaliseCustoIndireto.shortValue() != 1 || idAnaliseCusto == null) {
			return 0D;
		}
		// Phases whose cell has no entry in the analysis drop out of the join and add nothing.
		Number custo = (Number) CoreBdUtil.getInstance().getSession()
				.createQuery(" select sum(f.tempoPadrao * a.custoHora) from SubdivisaoOSProdLinhaProd s inner join s.roteiroProducao r inner join r.fasesProdutivas f, "
						+ " AnaliseCustoCelProd a where a.analiseCustoProd.identificador = :analise and a.celulaProdutiva = f.celulaProdutiva "
						+ " and s.gradeCor = :grade and s.identificador = (select max(s2.identificador) from SubdivisaoOSProdLinhaProd s2 where s2.gradeCor = :grade) ")
				.setLong("analise", idAnaliseCusto).setEntity("grade", gradeCor).uniqueResult();
		// The query gives the cost of one unit: 0.5 h at 40.00 per hour with qtdeReferencia 10
		// gives 200.00.
		return custo != null ? custo.doubleValue() * qtdeReferencia : 0D;
	}
}
