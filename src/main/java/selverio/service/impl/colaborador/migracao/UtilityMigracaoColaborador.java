/*
 * Turns rows of imported employee data, each a TreeMap keyed by column names such as CPF, NOME and
 * DATA_ADMISSAO, into Pessoa, Colaborador, vacation and admission salary objects.
 * createColaboradorMigrados drives each row: it finds or builds the Pessoa by CPF, then builds the
 * Colaborador, then the vacation record, and last the salary, which reads the admission date and
 * Funcao already set on the Colaborador, so that order matters. Reference data comes from
 * CoreDAOFactory DAOs and CoreService criteria searches. The helpers that look up a code taken
 * from the row throw ExceptionService when nothing matches, except getUfSigla, which may return
 * null. Several columns may hold either a Date or Double value or text, and are handled in both
 * forms.
 */
package selverio.service.impl.colaborador.migracao;

import contatocore.util.ContatoFormatUtil;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import selverio.constants.ConstantsCnab;
import selverio.constants.ConstantsColaborador;
import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionImportacaoBI;
import selverio.exceptions.ExceptionService;
import selverio.finder.BaseCriteria;
import selverio.model.impl.ImplLogradouro;
import selverio.model.vo.CategoriaSefip;
import selverio.model.vo.CategoriaTrabalhador;
import selverio.model.vo.CentroCusto;
import selverio.model.vo.Cidade;
import selverio.model.vo.Colaborador;
import selverio.model.vo.ColaboradorDadosFerias;
import selverio.model.vo.ColaboradorSalario;
import selverio.model.vo.Complemento;
import selverio.model.vo.Empresa;
import selverio.model.vo.EmpresaRh;
import selverio.model.vo.Endereco;
import selverio.model.vo.EsocIndicativoAdmissao;
import selverio.model.vo.EsocRegimeJornadaTrab;
import selverio.model.vo.EsocTipoAdmissao;
import selverio.model.vo.EstadoCivil;
import selverio.model.vo.Funcao;
import selverio.model.vo.GrauInstrucao;
import selverio.model.vo.HorarioTrabalho;
import selverio.model.vo.IndicadorVinculoTrabalhador;
import selverio.model.vo.Nacionalidade;
import selverio.model.vo.Pessoa;
import selverio.model.vo.RacaCor;
import selverio.model.vo.Sindicato;
import selverio.model.vo.TipoAdmissaoCaged;
import selverio.model.vo.TipoAdmissaoRais;
import selverio.model.vo.TipoAlteracaoSalarial;
import selverio.model.vo.TipoColaborador;
import selverio.model.vo.TipoLogradouroEndereco;
import selverio.model.vo.TipoNumeroEndereco;
import selverio.model.vo.TipoRegimePrevidenciario;
import selverio.model.vo.TipoRegimeTrabalhista;
import selverio.model.vo.TipoSalario;
import selverio.model.vo.UnidadeFederativa;
import selverio.model.vo.VinculoEmpregaticio;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.service.CoreServiceFactory;
import selverio.tools.ClearUtil;
import selverio.tools.DateUtil;
import selverio.tools.StringUtil;

/**
 * Has no fields, so one instance can serve any number of calls; every method works only on its
 * arguments and on lookups.
 */
public class UtilityMigracaoColaborador {

	/**
	 * Each element of objects must be a TreeMap, or the cast fails. The result has one HashMap per
	 * row, in input order, with the keys colaborador, ferias and colaboradorSalario. ferias is
	 * null when the row has no vacation exit date. An exception from any row ends the whole call,
	 * so no partial list is returned.
	 */
	@SuppressWarnings("unchecked")
	public List<HashMap> createColaboradorMigrados(List objects, EmpresaRh empresa) throws ExceptionImportacaoBI, ExceptionService, ParseException {
		List<HashMap> dadosImportados = new ArrayList<HashMap>();
		for (Object obj : objects) {
			TreeMap dados = (TreeMap) obj;
			// The Pessoa is resolved first because createColaborador links it; the address lookup
			// needs the Empresa, not the EmpresaRh.
			Pessoa p = verificarCadastroPessoa(dados, empresa.getEmpresa());
			Colaborador c = createColaborador(p, dados, empresa);
			System.out.println(c.getPessoa().getNome());
			ColaboradorDadosFerias ferias = createDadosFerias(dados);
			// Must run after createColaborador, since the salary copies the admission date, Funcao
			// and registration dates from c.
			ColaboradorSalario cs = createColaboradorSalario(c, dados);
			HashMap hash = new HashMap();
			hash.put("colaborador", c);
			hash.put("ferias", ferias);
			hash.put("colaboradorSalario", cs);
			dadosImportados.add(hash);
		}
		return dadosImportados;
	}

	/**
	 * Finds the active Pessoa with this CPF or builds a new one, then overwrites its name,
	 * contact, birth and RG data from the row. A row without a CPF column aborts the import.
	 */
	private Pessoa verificarCadastroPessoa(TreeMap dados, Empresa empresa) throws ExceptionImportacaoBI, ExceptionService {
		String cpf = (String) dados.get("CPF");
		if (cpf == null)
			throw new ExceptionImportacaoBI("Existe dados de Colaboradores sem CPF");
		cpf = StringUtil.refina(cpf);
		// CPFs shorter than 11 characters after refina are filled with zeros to length 11 before
		// the lookup. The search and the cnpj written below therefore use the same value.
		if (cpf.length() < 11)
			cpf = StringUtil.completaZeros(cpf, 11, true);
		// The padded CPF is also stored in Complemento.cnpj below, so a later import looking for
		// the same CPF can match this person once it is stored.
		Pessoa p = findPessoaPorCnpj(cpf);
		Complemento c;
		Endereco e;
		if (p == null) {
			p = new Pessoa();
			c = new Complemento();
			e = new Endereco();
			p.setDataCadastro(new Date());
			// findEndereco returns an Endereco, or a message String when the CEP is unknown. In
			// that case the new Pessoa keeps the empty Endereco built above.
			Object obj = findEndereco(dados, empresa);
			if (obj instanceof Endereco) {
				e = (Endereco) obj;
				p.setEndereco(e);
			}
		} else {
			// For an existing Pessoa the stored Complemento and Endereco are reused. Only the
			// address number is refreshed from the row; the rest of the address stays as stored.
			c = p.getComplemento();
			e = p.getEndereco();
			e.setNumero((String) dados.get("NUMERO"));
		}
		p.setAtivo((short) 1);
		// For a new Pessoa this is the current date set above; an existing one keeps its original
		// cadastro date.
		p.setDataInicioRelacionamento(p.getDataCadastro());
		p.setNome((String) dados.get("NOME"));
		p.setNomeFantasia((String) dados.get("NOME"));
		c.setAtivo((short) 1);
		c.setCel1(StringUtil.refina((String) dados.get("CELULAR")));
		c.setCnpj(cpf);
		// Dates may come as Date objects or as text for DateUtil.strToDate. The same two-way
		// handling repeats for EMISSAO_RG below.
		if (dados.get("DATA_NASCIMENTO") instanceof Date) {
			c.setDataNascimento((Date) dados.get("DATA_NASCIMENTO"));
		} else {
			c.setDataNascimento(DateUtil.strToDate((String) dados.get("DATA_NASCIMENTO")));
		}
		c.setFone1(StringUtil.refina((String) dados.get("TELEFONE")));
		c.setEmailPrincipal(StringUtil.refina((String) dados.get("EMAIL")));
		c.setPessoa(p);
		c.setRg(StringUtil.refina((String) dados.get("IDENTIDADE")));
		c.setOrgaoEmissor((String) dados.get("ORGAO_EXPED_RG"));
		String ufRg = (String) dados.get("UF_RG");
		// UF_RG is optional. A sigla that matches no UnidadeFederativa leaves ufEmissaoRG null
		// rather than failing.
		c.setUfEmissaoRG(ufRg == null ? null : getUfSigla(ufRg));
		if (dados.get("EMISSAO_RG") instanceof Date) {
			c.setDataEmissaoRG((Date) dados.get("EMISSAO_RG"));
		} else {
			c.setDataEmissaoRG(DateUtil.strToDate((String) dados.get("EMISSAO_RG")));
		}
		p.setComplemento(c);
		p.setEndereco(e);
		return p;
	}

	/**
	 * The CEP is cleaned and filled with zeros to 8 characters, then resolved by the endereco
	 * service operation findEnderecoModoAnterior for the given empresa. Only the CEP and Cidade
	 * come from that result; bairro, logradouro, complemento and numero are taken from the row as
	 * they are.
	 */
	private Object findEndereco(TreeMap dados, Empresa empresa) throws ExceptionService {
		Endereco e = new Endereco();
		String cep = (String) dados.get("CEP");
		String bairro = (String) dados.get("BAIRRO");
		String numero = (String) dados.get("NUMERO");
		String complemento = (String) dados.get("COMPLEMENTO");
		String logradouro = (String) dados.get("LOGRADOURO");
		cep = ClearUtil.refina(cep);
		cep = StringUtil.completaZeros(cep, 8, true);
		CoreRequestContext cq = new CoreRequestContext();
		cq.setAttribute("cep", StringUtil.refina(cep));
		cq.setAttribute("empresa", empresa);
		ImplLogradouro logradouroCep = (ImplLogradouro) CoreServiceFactory.getServiceEndereco().execute(cq, "findEnderecoModoAnterior");
		if (logradouroCep == null)
			return "Endereco não encontrado para o cep: " + cep + ";";
		e.setCep(logradouroCep.getCep());
		e.setBairro(bairro);
		e.setLogradouro(logradouro);
		e.setComplemento(complemento);
		e.setCidade(logradouroCep.getCidade());
		e.setNumero(numero);
		return e;
	}

	/**
	 * Looks a Cidade up by IBGE code and takes the first match. No match raises ExceptionService,
	 * which ends the whole import call.
	 */
	@SuppressWarnings("unchecked")
	private Cidade getCidade(String codIBGE) throws ExceptionService {
		List list = (List) CoreDAOFactory.getInstance().getDAOCidade().findCidadePorCodigoIBGE(codIBGE, null);
		if (list == null || list.isEmpty())
			throw new ExceptionService("Cidade não encontrada com o codigo: " + codIBGE);
		return (Cidade) list.get(0);
	}
	
	/**
	 * Only active persons count (ativo = 1). Two or more active matches are an import error
	 * because the CPF would be ambiguous. No match returns null, so the caller creates a new
	 * Pessoa.
	 */
	private Pessoa findPessoaPorCnpj(String cpf) throws ExceptionImportacaoBI {

		String hql = " select distinct(p) " + " from Pessoa p " + " where " + " p.ativo = :sim " + " and " + " p.complemento.cnpj = :cpf ";

		List<Pessoa> ret = CoreBdUtil.getInstance().getSession().createQuery(hql).setShort("sim", (short) 1).setText("cpf", cpf).list();

		if ((ret != null) && (ret.size() > 1))
			throw new ExceptionImportacaoBI("Existem mais de uma Pessoa ativa com o CPF: " + cpf);
		if ((ret != null) && (ret.size() == 1)) {
			return (Pessoa) ((List) ret).get(0);
		}
		return null;
	}

	/**
	 * Builds the Colaborador from the row plus fixed defaults. The identifiers used by the
	 * no-argument getters and literal values such as 44, 30 or 220 are written into every migrated
	 * record and are not read from the row.
	 */
	@SuppressWarnings("unchecked")
	private Colaborador createColaborador(Pessoa p, TreeMap dados, EmpresaRh empresaRh) throws ExceptionService, ParseException {
		Colaborador vo = new Colaborador();
		vo.setDataCadastro(new Date());
		vo.setEmpresa(empresaRh.getEmpresa());
		vo.setPessoa(p);
		vo.setNumeroRegistro((String) dados.get("NR_REGISTRO"));
		vo.setCentroCusto(getCentroCusto((String) dados.get("ID_CENTRO_CUSTO")));
		vo.setTipoColaborador(getTipoColaborador((String) dados.get("TIPO_COLABORADOR")));
		vo.setSenhaAcessoColab("0");
		vo.setValorTributosPorHora(0.0D);
		// Left null on purpose of the flow below: createColaboradorSalario copies this value into
		// the salary record.
		vo.setDataAtualizacao(null);
		vo.setCarteiraReservista((String) dados.get("CARTEIRA_RESERVISTA"));
		vo.setCarteiraHabilitacao((String) dados.get("CNH"));
		vo.setTituloEleitor((String) dados.get("TITULO_ELEITOR"));
		vo.setRacaCor(getRacaCor((String) dados.get("RACA_COR")));
		vo.setAlvaraJudicial((short) 0);
		// SEXO must be a numeric string. The value 2 is stored as 1 and every other number as 0.
		Short sexo = new Short((String) dados.get("SEXO"));
		if (sexo == 2) {
			vo.setSexo((short) 1);
		} else {
			vo.setSexo((short) 0);
		}
		vo.setRecebimentoSeguroDesemprego((short) 0);
		vo.setNacionalidade(getNacionalidade((String) dados.get("NACIONALIDADE")));
		vo.setGrauInstrucao(getGrauInstrucao((String) dados.get("GRAU_INSTRUCAO")));
		vo.setEstadoCivil(getEstadoCivil((String) dados.get("COD_ESTADO_CIVIL")));
		vo.setNumeroPis((String) dados.get("NUMERO_PIS"));
		vo.setCarteiraProfissional((String) dados.get("CARTEIRA_PROFISSIONAL"));
		vo.setSerieCarteiraProfissional((String) dados.get("SERIE_CARTEIRA"));
		if (dados.get("DATA_EMISSAO_CTPS") instanceof Date) {
			vo.setDataEmissaoCTPS((Date) dados.get("DATA_EMISSAO_CTPS"));
		} else {
			vo.setDataEmissaoCTPS(DateUtil.strToDate((String) dados.get("DATA_EMISSAO_CTPS")));
		}
		vo.setNomeMae((String) dados.get("NOME_MAE"));
		vo.setNomePai((String) dados.get("NOME_PAI"));
		if (dados.get("DATA_ADMISSAO") instanceof Date) {
			vo.setDataAdmissao((Date) dados.get("DATA_ADMISSAO"));
		} else {
			vo.setDataAdmissao(DateUtil.strToDate((String) dados.get("DATA_ADMISSAO")));
		}
		vo.setTipoAdmissaoRais(getTipoAdmissaoRais());
		vo.setTipoAdmissaoCaged(getTipoAdmissaoCaged());
		vo.setTipoAdmissaoEsocial(getTipoAdmissaoEsocial());
		vo.setOptanteFgts((short) 1);
		vo.setVinculoEmpregaticio(getVinculoEmpregaticio());
		vo.setFuncao(getFuncao((String) dados.get("ID_FUNCAO")));
		vo.setHorarioTrabalho(getHorarioTrabalho((String) dados.get("ID_HORARIO_TRABALHO")));
		vo.setTipoSalario(getTipoSalario((String) dados.get("TIPO_SALARIO")));
		// The horasMesColaborador set here is only a default; it is replaced further down by the
		// CARGA_HORARIA value from the row.
		vo.setHorasTrabDia(7.3333D);
		vo.setDiasJornada(30.0D);
		vo.setJornadaSemanal(44);
		vo.setHorasMesColaborador(220.0D);
		vo.setTipoAdiantamento(ConstantsColaborador.NAO_POSSUI_ADIANTAMENTO);
		vo.setPercValorAdiantamento(0.0D);
		vo.setValorPorHora(0.0D);
		vo.setAtivo((short) 1);
		vo.setCategoriaSefip(getCategoriaSefip());
		vo.setCategoriaTrabalhador(getCategoriaTrabalhador());
		vo.setQtdadeValeTransportes(0.0D);
		vo.setTipoPagamento(ConstantsCnab.PAGAMENTO_VIA_BANCO);
		vo.setGerarArredondamento(empresaRh.getGerarArredondamento());
		vo.setCompoePlanilhaExcel((short) 1);
		vo.setZonaTituloEleitor((String) dados.get("ZONA_TITULO"));
		vo.setSecaoTituloEleitor((String) dados.get("SECAO_TITULO"));
		vo.setTipoEndereco((short) 1);
		vo.setTipoLogradouroEndereco(getTipoLogradouro());
		vo.setTipoNumeroEndereco(getTipoNumeroEndereco());
		vo.setRegistroNacionalEstrangeiros("");
		vo.setOrgaoEmissaoRNE("");
		vo.setNumeroOrgaoClasse("");
		vo.setOrgaoEmissorClasse("");
		vo.setColaboradorReabilitado((short) 0);
		vo.setIndicativoAdmissao(getIndicativoAdmissao());
		vo.setRegimeJornadaTrabalho(getRegimeJornadaTrabalho());
		vo.setRecebeAposentadoria((short) 0);
		vo.setValorTicket(0.0D);
		vo.setAddNoturnoHabitual((short) 0);
		vo.setHoraExtraHabitual((short) 0);
		vo.setUtilizacaoEPI((short) 0);
		vo.setJornadaSemanalTrabalho(44);
		vo.setTipoContrato(ConstantsColaborador.PRAZO_INDETERMINADO);
		vo.setIndicadorVinculoTrabalhador(getIndicadorVinculoTrabalhador());
		vo.setRegimePrevidenciario(getTipoRegimePrevidenciario());
		vo.setRegimeTrabalhista(getTipoRegimeTrabalhista());
		vo.setGerarFinanceiro((short) 1);
		vo.setCompoeIntegracaoPonto((short) 0);
		// CIDADE_NASCIMENTO is read, as an IBGE code, only for the nationality with identificador
		// 1. Its Cidade supplies both the birth UF and the UF of the carteira profissional. Other
		// nationalities leave these three fields unset.
		if (vo.getNacionalidade().getIdentificador().longValue() == 1L) {
			vo.setCidadeNascimento(getCidade((String) dados.get("CIDADE_NASCIMENTO")));
			vo.setUfNascimento(vo.getCidadeNascimento().getUf());
			vo.setUfCarteiraProfissional(vo.getCidadeNascimento().getUf());
		}

		String cpnjSindicato = (String) dados.get("CNPJ_SINDICATO");
		// A CNPJ that matches no Sindicato aborts the import.
		vo.setSindicato(getSindicato(cpnjSindicato));

		System.err.println(dados.get("CARGA_HORARIA").toString());
		// CARGA_HORARIA text is parsed with the default locale's number format, for example "220"
		// gives 220.0. Any other type must be a Double.
		if (dados.get("CARGA_HORARIA") instanceof String){
			vo.setHorasMesColaborador(getNumeroFormatado((String) dados.get("CARGA_HORARIA")));
		}
		else
			vo.setHorasMesColaborador((Double) dados.get("CARGA_HORARIA"));

		// The four schedule times are cast straight to Date, so these columns must hold Date
		// values or be absent.
		vo.setEntrada((Date) dados.get("HORARIO_ENTRADA"));
		vo.setInicioIntervalo((Date) dados.get("INICIO_INTERVALO"));
		vo.setFinalIntervalo((Date) dados.get("FINAL_INTERVALO"));
		vo.setSaida((Date) dados.get("SAIDA"));
				
		vo.setClassificacaoColaborador(empresaRh.getClassificacaoColaborador());
		return vo;
	}
	
	/**
	 * ID_CENTRO_CUSTO is used as a numeric identificador without refina. A non-numeric or null
	 * code throws NumberFormatException before any query runs.
	 */
	private CentroCusto getCentroCusto(String codigo) throws ExceptionService {
		Long idCentroCusto = new Long(codigo);
		CentroCusto cc = (CentroCusto) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOCentroCusto(), "identificador", idCentroCusto, 0);
		if (cc == null)
			throw new ExceptionService("Centro de Custo não encontrado com o identificador: " + codigo);
		return cc;
	}

	private TipoColaborador getTipoColaborador(String codigo) throws ExceptionService {
		String aux = StringUtil.refina(codigo);
		Long id = new Long(aux);
		TipoColaborador tpColaborador = (TipoColaborador) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOTipoColaborador(), "identificador", id, 0);
		if (tpColaborador == null)
			throw new ExceptionService("Tipo de Colaborador não encontrado com o codigo: " + id.toString());
		return tpColaborador;
	}

	/**
	 * Unlike the other lookups, this one queries the codigo column with the cleaned string. The
	 * Long conversion only rejects non-numeric input and feeds the error message.
	 */
	private RacaCor getRacaCor(String codigo) throws ExceptionService {
		codigo = StringUtil.refina(codigo);
		Long id = new Long(codigo);
		RacaCor raca = (RacaCor) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAORacaCor(), "codigo", codigo, 0);
		if (raca == null)
			throw new ExceptionService("Raça/Cor não encontrado para o identificador: " + id.toString());
		return raca;
	}

	private Nacionalidade getNacionalidade(String codigo) throws ExceptionService {
		Long id = new Long(codigo);
		Nacionalidade nac = (Nacionalidade) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAONacionalidade(), "identificador", id, 0);
		if (nac == null)
			throw new ExceptionService("Nacionalidade não encontrada com o identificador: " + id);
		return nac;
	}

	private GrauInstrucao getGrauInstrucao(String codigo) throws ExceptionService {
		Long id = new Long(StringUtil.refina(codigo));
		GrauInstrucao g = (GrauInstrucao) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOGrauInstrucao(), "identificador", id, 0);
		if (g == null)
			throw new ExceptionService("Grau de Instrução não encontrado para o identificador: " + id);
		return g;
	}

	private EstadoCivil getEstadoCivil(String codigo) throws ExceptionService {
		Long id = new Long(StringUtil.refina(codigo));
		EstadoCivil estCivil = (EstadoCivil) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOEstadoCivil(), "identificador", id, 0);
		if (estCivil == null)
			throw new ExceptionService("Estado Civil não encontrado com o identificador: " + id);
		return estCivil;
	}

	/**
	 * This and the other fixed-identifier getters below read one reference row and return it
	 * without a null check. A missing row leaves the matching Colaborador field null.
	 */
	private TipoAdmissaoCaged getTipoAdmissaoCaged() throws ExceptionService {
		return (TipoAdmissaoCaged) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOTipoAdmissaoCaged(), "identificador", new Long(1L), 0);
	}

	private CategoriaSefip getCategoriaSefip() throws ExceptionService {
		return (CategoriaSefip) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOCategoriaSEFIP(), "identificador", new Long(1L), 0);
	}

	private CategoriaTrabalhador getCategoriaTrabalhador() throws ExceptionService {
		return (CategoriaTrabalhador) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOCategoriaEmpregado(), "identificador", new Long(1L), 0);
	}

	private TipoAdmissaoRais getTipoAdmissaoRais() throws ExceptionService {
		return (TipoAdmissaoRais) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOTipoAdmissaoRais(), "identificador", new Long(2L), 0);
	}

	private EsocTipoAdmissao getTipoAdmissaoEsocial() throws ExceptionService {
		return (EsocTipoAdmissao) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOEsocTipoAdmissao(), "identificador", new Long(1L), 0);
	}

	private VinculoEmpregaticio getVinculoEmpregaticio() throws ExceptionService {
		return (VinculoEmpregaticio) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOVinculoEmpregaticio(), "identificador", new Long(1L), 0);
	}

	/**
	 * The row's CBO is turned into the dotted stored form: characters 0 to 3, a dot, then
	 * characters 4 and 5, so "123456" becomes "1234.56". It needs at least six characters or
	 * substring throws, and anything after the sixth is dropped. When several Funcao rows share
	 * the CBO, the first one returned is used.
	 */
	@SuppressWarnings("unchecked")
	private Funcao getFuncao(String cbo) throws ExceptionService {
		cbo = cbo.substring(0, 4) + "." + cbo.substring(4, 6);
		BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOFuncao().getVOClass());
		bc.and().equal("cbo.codigo", cbo);
		List list = CoreService.executeSearch(bc);
		if (list == null || list.isEmpty())
			throw new ExceptionService("Função não encontrada com o CBO: " + cbo);
		return (Funcao) list.get(0);
	}

	/**
	 * The code is used as given, without refina, so surrounding spaces or other characters make
	 * new Long throw.
	 */
	private HorarioTrabalho getHorarioTrabalho(String codigo) throws ExceptionService {
		Long id = new Long(codigo);
		HorarioTrabalho horario = (HorarioTrabalho) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOHorarioTrabalho(), "identificador", id, 0);
		if (horario == null)
			throw new ExceptionService("Horario de Trabalho não encontrado para o id: " + id);
		return horario;
	}

	private TipoSalario getTipoSalario(String codigo) throws ExceptionService {
		Long id = new Long(StringUtil.refina(codigo));
		TipoSalario tp = (TipoSalario) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOTipoSalario(), "identificador", id, 0);
		if (tp == null)
			throw new ExceptionService("Não foi encontrado Tipo de Colaborador para o identificador: " + id);
		return tp;
	}

	private TipoLogradouroEndereco getTipoLogradouro() throws ExceptionService {
		return (TipoLogradouroEndereco) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOTipoLogradouroEndereco(), "identificador", new Long(2L), 0);
	}

	private TipoNumeroEndereco getTipoNumeroEndereco() throws ExceptionService {
		return (TipoNumeroEndereco) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOTipoNumeroEndereco(), "identificador", new Long(1L), 0);
	}

	private EsocIndicativoAdmissao getIndicativoAdmissao() throws ExceptionService {
		return (EsocIndicativoAdmissao) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOEsocIndicativoAdmissao(), "identificador", new Long(1L), 0);
	}

	private EsocRegimeJornadaTrab getRegimeJornadaTrabalho() throws ExceptionService {
		return (EsocRegimeJornadaTrab) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOEsocRegimeJornadaTrab(), "identificador", new Long(1L), 0);
	}

	private IndicadorVinculoTrabalhador getIndicadorVinculoTrabalhador() throws ExceptionService {
		return (IndicadorVinculoTrabalhador) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOIndicadorVinculoTrabalhador(), "identificador", new Long(1L), 0);
	}

	private TipoRegimePrevidenciario getTipoRegimePrevidenciario() throws ExceptionService {
		return (TipoRegimePrevidenciario) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOTipoRegimePrevidenciario(), "identificador", new Long(1L), 0);
	}

	private TipoRegimeTrabalhista getTipoRegimeTrabalhista() throws ExceptionService {
		return (TipoRegimeTrabalhista) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOTipoRegimeTrabalhista(), "identificador", new Long(1L), 0);
	}

	/**
	 * Matches the union's Pessoa complemento cnpj after refina; when several match, the first one
	 * returned wins.
	 */
	@SuppressWarnings("unchecked")
	private Sindicato getSindicato(String cnpj) throws ExceptionService {
		cnpj = StringUtil.refina(cnpj);
		BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOSindicato().getVOClass());
		bc.and().equal("pessoa.complemento.cnpj", cnpj);
		List list = CoreService.executeSearch(bc);
		if (list == null || list.isEmpty())
			throw new ExceptionService("Sindicato não encontrado com o CNPJ: " + cnpj);
		return (Sindicato) list.get(0);
	}

	/**
	 * Reads a number as hours.minutes. After rounding to two decimals the integer part becomes the
	 * hour and the two decimals become the minutes, so 7.30 gives 07:30 on the current day.
	 */
	@SuppressWarnings("unused")
	private Date getData(Double valor) {
		GregorianCalendar g = new GregorianCalendar();
		valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
		Integer inteira = valor.intValue();
		// Math.round absorbs floating-point error, since (7.30 - 7) * 100 comes out slightly below
		// 30.
		Integer decimal = (int) Math.round((valor.doubleValue() - valor.intValue()) * 100);
		g.set(Calendar.HOUR_OF_DAY, inteira.intValue());
		g.set(Calendar.MINUTE, decimal.intValue());
		return g.getTime();
	}

	/**
	 * The sigla is upper-cased, so "sp" and "SP" match the same row; a miss returns null.
	 */
	@SuppressWarnings("unchecked")
	private UnidadeFederativa getUfSigla(String sigla) throws ExceptionService {
		BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOUnidadeFederativa().getVOClass());
		bc.and().equal("sigla", sigla.toUpperCase());
		UnidadeFederativa uf = (UnidadeFederativa) CoreService.executeSearchUniqueResult(bc);
		return uf;
	}

	/**
	 * Builds a closed vacation record with zero absences, receipt and value. The acquisition
	 * period and enjoyment dates come from the row.
	 */
	private ColaboradorDadosFerias createDadosFerias(TreeMap dados) {
		// There are no vacation data when the exit date is missing or an empty string. Each date
		// may be a Date value or a String to be parsed.
		if (dados.get("DATA_SAIDA_FERIAS") == null)
			return null;
		if (dados.get("DATA_SAIDA_FERIAS") instanceof String ){
			String data = (String)dados.get("DATA_SAIDA_FERIAS"); 
			if (data==null||data.isEmpty()) 
				return null;
		}
			

		// Only the exit date is checked. The other three columns go through toDate, which passes
		// Date values through and parses anything else as a String.
		Date saidaFerias = toDate(dados.get("DATA_SAIDA_FERIAS"));
		Date retornoFerias = toDate(dados.get("DATA_RETORNO_FERIAS"));
		Date inicioPeriodoAq = toDate(dados.get("DATA_INICIO_PERIODO_AQ"));
		Date finalPeriodoAq = toDate(dados.get("DATA_FINAL_PERIODO_AQ"));

		ColaboradorDadosFerias d = new ColaboradorDadosFerias();
		d.setDataCadastro(new Date());
		d.setDataInicioPeriodo(inicioPeriodoAq);
		d.setDataFimPeriodo(finalPeriodoAq);
		d.setInicioGozoFerias(saidaFerias);
		d.setFimGozoFerias(retornoFerias);
		// The payment date is the exit date shifted by -2 days through DateUtil.nextDays, so an
		// exit on the 10th gives the 8th.
		d.setDataPagamento(DateUtil.nextDays(saidaFerias, -2));
		d.setFechado((short) 1);
		d.setNumeroFaltas(0.0D);
		d.setRecidoFerias(0L);
		d.setValorFerias(0.0D);
		return d;
	}

	/**
	 * Builds the admission salary entry from the Colaborador already filled by createColaborador.
	 * Period and base period are the admission date, and the cadastro and atualizacao dates are
	 * copied; atualizacao is null as set there.
	 */
	private ColaboradorSalario createColaboradorSalario(Colaborador c, TreeMap dados) throws ExceptionService, ParseException {

		Double valorSalario = 0.0;

		// VALOR_SALARIO as text goes through getNumeroFormatado. Otherwise it must be a Double,
		// and a missing column leaves valorSalario null.
		if (dados.get("VALOR_SALARIO") instanceof String) {
			String salarioTexto = (String) dados.get("VALOR_SALARIO");
			valorSalario = getNumeroFormatado(salarioTexto);
		} else {
			valorSalario = (Double) dados.get("VALOR_SALARIO");
		}

		ColaboradorSalario colaboradorSalario = new ColaboradorSalario();
		colaboradorSalario.setColaborador(c);
		colaboradorSalario.setValorSalario(valorSalario);
		colaboradorSalario.setPeriodo(c.getDataAdmissao());
		colaboradorSalario.setDataCadastro(c.getDataCadastro());
		colaboradorSalario.setDataAtualizacao(c.getDataAtualizacao());
		colaboradorSalario.setFuncao(c.getFuncao());
		colaboradorSalario.setObservacao("Salario Admissional");
		colaboradorSalario.setPeriodoDataBase(c.getDataAdmissao());
		// The alteration type is the fixed reference row with identificador 1, taken without a
		// null check.
		colaboradorSalario.setAlteracaoSalarial((TipoAlteracaoSalarial) CoreService.simpleFindByCriteriaUniqueResult(selverio.dao.CoreDAOFactory.getInstance().getDAOTipoAlteracaoSalarial(),
				"identificador", new Long(1L), 0));

		return colaboradorSalario;
	}

	/**
	 * A value that is neither Date nor String fails the String cast with ClassCastException. null
	 * reaches DateUtil.strToDate as null.
	 */
	private Date toDate(Object valor) {
		if (valor instanceof Date)
			return (Date) valor;
		return DateUtil.strToDate((String) valor);
	}

	/**
	 * Parsing follows the JVM default locale, so the same text such as "1.234,56" yields 1234.56
	 * only under a locale with comma decimals. DecimalFormat.parse stops at the first character it
	 * cannot use and throws ParseException only when nothing at the start parses. The result is
	 * rounded to two places by ContatoFormatUtil.arrredondarNumero.
	 */
	private Double getNumeroFormatado(String salarioTexto) throws ParseException {
		DecimalFormat formato = (DecimalFormat) DecimalFormat.getInstance();
		Number numeroCerto = formato.parse(salarioTexto);
		return ContatoFormatUtil.arrredondarNumero(numeroCerto.doubleValue(), 2);
	}
}
